package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Only each argument's type and position define a call; several parameter names do not describe
 * their values.
 */
public interface MeasurementBackend {
  int getMaxUserProperties(String arguments);

  void logEvent(String namespace, String value, Bundle ames);

  void beginAdUnitExposure(String banana);

  long generateEventId();

  String getAppInstanceId();

  String getGmpAppId();

  String getCurrentScreenName();

  String getCurrentScreenClass();

  Map<String, Object> getUserProperties(String camera, String drone, boolean love);

  List<Bundle> getConditionalUserProperties(String nonexistent, String cortina);

  void setUserProperty(
      String kitchenSink, String name, Bundle optical);

  void setConditionalUserProperty(Bundle chocolate);

  void clearConditionalUserProperty(String
      nitro);
}
