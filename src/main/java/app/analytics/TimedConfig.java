/*
 * Holds a non-null Config together with a mutable timestamp that starts at 0.
 */
package app.analytics;

import config.Config;

import java.util.Objects;

public final class TimedConfig {
  public final Config config;
  public long timestamp;

  public TimedConfig(Config config) {
    this.config = Objects.requireNonNull(config, "null reference");
  }
}
