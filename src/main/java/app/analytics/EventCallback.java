/*
 * Receives an event with its origin, name and parameter bundle.
 */
package app.analytics;

import android.os.Bundle;

public interface EventCallback {
  void onEvent(
      String origin,
      String name,
      Bundle params);
}
