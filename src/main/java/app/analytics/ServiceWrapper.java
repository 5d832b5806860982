/*
 * Wraps the given service as a measurement component and routes checkWorkerThread to the app
 * scheduler's worker-thread check.
 */
package app.analytics;

import java.util.Objects;

public class ServiceWrapper extends com.google.android.gms.measurement.internal.MeasurementComponent {

  public ServiceWrapper(com.google.android.gms.measurement.internal.Service service) {
    super(service, 0);
    Objects.requireNonNull(service, "null reference");
  }

    @Override
    public final void checkWorkerThread() {
        this.app.getScheduler().checkOnWorkerThread();
    }
}
