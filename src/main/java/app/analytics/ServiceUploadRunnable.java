/*
 * Runnable that runs after an upload request for a measurement service. When its start id is the
 * handler's last request, it logs this and completes the wakeful intent it was started with. For
 * any other start id it does nothing.
 */
package app.analytics;

import android.content.Intent;

import com.google.android.gms.measurement.internal.ServiceLogger;

public final class ServiceUploadRunnable implements Runnable {
    public final MeasurementService service;
    public final int startId;
    public final ServiceLogger logger;
    public final Intent intent;

    public ServiceUploadRunnable(final MeasurementService service,
                          final int startId,
                          final ServiceLogger logger,
                          final Intent intent) {
        this.service = service;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        final MeasurementService service = this.service;
        final int startId = this.startId;
        final ServiceLogger logger = this.logger;
        final Intent intent = this.intent;
        // The handler is cast to ServiceCallbacks, and any other handler type throws
        // ClassCastException. Only the last pending request completes the intent.
        if (((ServiceCallbacks) service.handler).isLastRequest(startId)) {
            logger.log.logWithArg("Local AppMeasurementService processed last upload request. StartId", startId);
            service.getLogger().log.log("Completed wakeful intent.");
            ((ServiceCallbacks) service.handler).completeWakefulIntent(intent);
        }
    }
}
