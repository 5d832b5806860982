/*
 * Reads one configuration flag for the service's app id and passes it back to another thread
 * through a shared AtomicReference. The kind given at construction picks the flag: 0 boolean, 1
 * string, 2 double, 3 int, and anything else long. Each path sets the reference and calls notify
 * on it while holding its monitor, so a thread waiting on the same reference wakes once the value
 * is in place.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.Service;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceCallTask implements Runnable {
  public final int kind;
  public final AppMeasurementImpl service;
  public final AtomicReference result;

  /**
   * Every branch assigns the same two fields, so kind only changes which flag run reads; no kind
   * value is rejected.
   */
  public ServiceCallTask(AppMeasurementImpl service, AtomicReference result, int kind) {
    this.kind = kind;
    if (1 != kind) {
      if (2 != kind) {
        if (3 != kind) {
          if (4 != kind) {
            this.service = service;
            this.result = result;
            return;
          }

          this.service = service;
          this.result = result;
          return;
        }
        this.service = service;
        this.result = result;
        return;
      }
      this.service = service;
      this.result = result;
      return;
    }
    this.service = service;
    this.result = result;
  }

  /**
   * Reads the long flag for the service's app id, used for kind 4 and any kind outside 0 to 3.
   */
  private final void storeResult() {
    synchronized (result) {
      try {
        AtomicReference result = this.result;
        Service service = this.service.serviceHandle;
        result.set(service.config.getLong(service.getIdProvider().getAppId(),
            Flags.LONG_FLAG));
      } finally {
        result.notify();
      }
    }
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // notify sits in finally, so a waiting thread wakes even when the read throws; the
        // reference then keeps whatever value it held before.
        synchronized (result) {
          try {
            AtomicReference result = this.result;
            Service service = this.service.serviceHandle;
            result.set(
                service.config.getBoolean(service.getIdProvider().getAppId(),
                    Flags.BOOLEAN_FLAG));
          } finally {
            result.notify();
          }
        }
        return;
      case 1:
        synchronized (result) {
          MeasurementConfig config;
          String appId;
          CachedFlag<String> flag;
          try {
            AtomicReference result = this.result;
            Service service = this.service.serviceHandle;
            config = service.config;
            appId = service.getIdProvider().getAppId();
            flag = Flags.STRING_FLAG;
            Objects.requireNonNull(config);
            // With no app id the flag's getValue gets null; otherwise the raw string stored under
            // this app id and the flag's name is passed to it.
            if (appId == null) {
              result.set(flag.getValue(null));
            } else {
              result.set(flag.getValue(config.store.getString(appId, flag.flagName)));
            }
          } finally {
            result.notify();
          }
        }
        return;
      case 2:
        synchronized (result) {
          try {
            AtomicReference result = this.result;
            Service service = this.service.serviceHandle;
            result.set(
                service.config.getDouble(service.getIdProvider().getAppId(),
                    Flags.DOUBLE_FLAG));
          } finally {
            result.notify();
          }
        }

        return;
      case 3:
        synchronized (result) {
          try {
            AtomicReference result = this.result;
            Service service = this.service.serviceHandle;
            result
                .set(service.config.getInt(service.getIdProvider().getAppId(),
                    Flags.INT_FLAG));
          } finally {
            result.notify();
          }
        }
        return;
      default:
        storeResult();
        return;
    }
  }
}
