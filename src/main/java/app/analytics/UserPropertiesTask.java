/*
 * Fetches the user properties for a package and origin through the service's connection, for the
 * given request record and includeInternal setting, and hands them back in one of two ways chosen
 * by kind. Kind 0 turns the returned attributes into a Bundle and passes it to a callback through
 * the app's utils; kind 1 stores the raw list in a shared AtomicReference and notifies a thread
 * waiting on it. Both log an error and return an empty result when there is no connection or the
 * remote call fails, and both call flushPending only after a successful fetch.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementService;
import com.google.android.gms.measurement.internal.MeasurementConnection;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {
  /**
   * 0 selects the callback path built by the first constructor, 1 the AtomicReference path built
   * by the second.
   */
  public final int kind;
  public final AppMeasurementService service;
  public final String packageName;
  public final String origin;
  public final AppInfoRecord request;
  public final boolean includeInternal;
  /**
   * Holds the zzcf callback for kind 0 or the AtomicReference for kind 1; run casts it according
   * to kind.
   */
  public final Object callback;

  public UserPropertiesTask(AppMeasurementService service, String packageName, String origin,
      AppInfoRecord request,
      boolean includeInternal, zzcf callback) {
    kind = 0;
    this.service = service;
    this.packageName = packageName;
    this.origin = origin;
    this.request = request;
    this.includeInternal = includeInternal;
    this.callback = callback;
  }

  public UserPropertiesTask(AppMeasurementService service, AtomicReference result, String packageName,
                            String origin, AppInfoRecord request, boolean includeInternal) {
    kind = 1;
    this.service = service;
    callback = result;
    this.packageName = packageName;
    this.origin = origin;
    this.request = request;
    this.includeInternal = includeInternal;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // Starts empty and is replaced only after the whole list is converted, so the callback
        // gets an empty bundle when not connected or when the remote call throws.
        Bundle bundle = new Bundle();
        try {
          AppMeasurementService measurementHost = service;
          MeasurementConnection userPropertyStore = measurementHost.connection;
          if (userPropertyStore == null) {
            measurementHost.app.getLogger().errorLogger.error(
                "Failed to get user properties; not connected to service", this.packageName,
                this.origin);

          } else {
            Objects.requireNonNull(request, "null reference");
            List<UserAttributeParcel> properties =
                userPropertyStore.getUserProperties(this.packageName, this.origin,
                    this.includeInternal, request);
            Bundle bundle3 = new Bundle();
            if (properties != null) {
              // Each attribute adds one entry, taking the string value first, then the long, then
              // the double; an attribute with all three null is skipped, and a repeated name keeps
              // the last value because a Bundle put replaces the earlier one.
              for (UserAttributeParcel userAttributeParcel : properties) {
                String str = userAttributeParcel.stringValue;
                if (str != null) {
                  bundle3.putString(userAttributeParcel.name, str);
                } else {
                  Long l = userAttributeParcel.longValue;
                  if (l != null) {
                    bundle3.putLong(userAttributeParcel.name, l.longValue());
                  } else {
                    Double d = userAttributeParcel.doubleValue;
                    if (d != null) {
                      bundle3.putDouble(userAttributeParcel.name, d.doubleValue());
                    }
                  }
                }
              }
            }
            bundle = bundle3;
            service.flushPending();
          }
        } catch (RemoteException e) {
          service.app.getLogger().errorLogger
              .error("Failed to get user properties; remote exception", packageName, e);
        } finally {
          // Delivery sits in finally so the callback is answered on every exit, including an
          // unchecked exception, which still propagates afterwards.
          service.app.getUtils().deliverResult((zzcf) callback, bundle);
        }
        return;
      default:
        AtomicReference result = (AtomicReference) callback;
        // The whole fetch runs under the reference's lock; each failure stores an empty list, so a
        // waiting thread finds either the fetched result or an empty list, and notify in finally
        // wakes one waiter.
        synchronized (result) {
          try {
            try {
              AppMeasurementService measurementHost = service;
              MeasurementConnection userPropertyStore = measurementHost.connection;
              if (userPropertyStore == null) {
                measurementHost.app.getLogger().errorLogger.errorWithArgs(
                    "(legacy) Failed to get user properties; not connected to service",
                    null, packageName, origin);
                ((AtomicReference) callback).set(Collections.emptyList());
              } else {
                if (TextUtils.isEmpty(null)) {
                  Objects.requireNonNull(request, "null reference");
                  ((AtomicReference) callback)
                      .set(userPropertyStore.getUserProperties(packageName, origin,
                          includeInternal, request));
                } else {
                  ((AtomicReference) callback)
                      .set(userPropertyStore.getUserProperties(null, packageName,
                          origin,
                          includeInternal));
                }
                service.flushPending();
              }
            } catch (RemoteException e) {
              service.app.getLogger().errorLogger
                  .errorWithArgs("(legacy) Failed to get user properties; remote exception",
                      null, packageName, e);
              ((AtomicReference) callback).set(Collections.emptyList());
            }
          } finally {
            ((AtomicReference) callback).notify();
          }
        }
        return;
    }

  }
}
