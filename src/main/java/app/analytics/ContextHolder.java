package app.analytics;

import android.content.Context;

import java.util.Objects;

/**
 * A convenience class to get a reference to the application context.
 */
public final class ContextHolder {
  public final Context appContext;

  /**
   * Keeps the application context, not the given one, and throws when it is null.
   */
  public ContextHolder(Context context) {
    Context applicationContext = context.getApplicationContext();
    Objects.requireNonNull(applicationContext, "null reference");
    this.appContext = applicationContext;
  }
}
