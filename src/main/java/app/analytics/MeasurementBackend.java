/*
 * Declares the measurement operations a backend provides: logging events, starting ad unit
 * exposure, generating event ids, reading app and screen identifiers, and reading, setting or
 * clearing user and conditional user properties.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementBackend {
  int getMaxUserProperties(String origin);

  void logEvent(String origin, String name, Bundle bundle);

  void beginAdUnitExposure(String adUnitId);

  long generateEventId();

  String getAppInstanceId();

  String getGmpAppId();

  String getCurrentScreenName();

  String getCurrentScreenClass();

  Map<String, Object> getUserProperties(String origin, String prefix, boolean returnInternal);

  List<Bundle> getConditionalUserProperties(String origin, String prefix);

  void setUserProperty(
      String origin, String name, Bundle bundle);

  void setConditionalUserProperty(Bundle conditionalUserProperty);

  void clearConditionalUserProperty(String
      nameToClear);
}
