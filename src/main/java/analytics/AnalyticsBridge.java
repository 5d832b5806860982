/*
 * Adapts the MeasurementBackend interface onto a zzee instance. Each method passes its arguments
 * unchanged to one delegate method and returns that method's result, if there is one. The bridge
 * keeps no state beyond the delegate reference. It adds no checks, caching or reordering, so
 * behaviour on null or bad input is whatever the delegate does.
 */
package analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.analytics.MeasurementBackend;

import com.google.android.gms.internal.measurement.zzee;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements MeasurementBackend {
  /**
   * Set once in the constructor; every call in this class goes through this single instance.
   */
  public final zzee delegate;

  public AnalyticsBridge(zzee delegate) {
    this.delegate = delegate;
  }

  @Override public final void logEvent(
    String origin,
    @Nullable String name,
    @Nullable Bundle bundle
  ) {
    // Nullable name and bundle reach the delegate as they are, so null handling is decided there.
    delegate.zzv(origin, name, bundle);
  }

  @Override public final List<Bundle> getConditionalUserProperties(
    @Nullable String origin,
    @Nullable String prefix
  ) {
    return delegate.zzp(origin, prefix);
  }

  @Override public final void clearConditionalUserProperty(String nameToClear) {
    delegate.zzw(nameToClear);
  }

  @Override public final void setConditionalUserProperty(Bundle conditionalUserProperty) {
    delegate.zzD(conditionalUserProperty);
  }

  @Override public final Map<String, Object> getUserProperties(
    @Nullable String origin,
    @Nullable String prefix,
    boolean returnInternal
  ) {
    return delegate.zzq(origin, prefix, returnInternal);
  }

  @Override public final void setUserProperty(String origin, String name, Bundle bundle) {
    delegate.zzy(origin, name, bundle);
  }

  @Override public final void beginAdUnitExposure(String adUnitId) {
    delegate.zzu(adUnitId);
  }

  @Override public final int getMaxUserProperties(String origin) {
    return delegate.zza(origin);
  }

  @Override public final long generateEventId() {
    return delegate.zzb();
  }

  @Override @Nullable public final String getAppInstanceId() {
    return delegate.zzl();
  }

  @Override @Nullable public final String getGmpAppId() {
    return delegate.zzm();
  }

  @Override @Nullable public final String getCurrentScreenName() {
    return delegate.zzn();
  }

  @Override @Nullable public final String getCurrentScreenClass() {
    return delegate.zzo();
  }
}
