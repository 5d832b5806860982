/*
 * Runnable that does one of two consent jobs on a dynamite service, picked by kind. Kind 0 reads
 * the app info record and queues a SetConsentTask with the callback. Any other kind stores the
 * callback's consent in the data store, using the service clock.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.ServiceExecutor;

public final class ServiceTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final int kind;

    public ServiceTask(final AppMeasurementDynamiteService service, final zzcf callback, final int kind) {
        this.kind = kind;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final ServiceExecutor executor = service.service.getExecutor();
                final zzcf callback = this.callback;
                // The executor is started and initialized before getAppInfo and submit are called
                // on it.
                executor.ensureStarted();
                executor.ensureInitialized();
                AppInfoRecord appInfo = executor.getAppInfo(false);
                executor.submit(new SetConsentTask(executor, appInfo, callback));
                return;
            }
            default:
                service.service.getDataStore().storeConsent(callback, service.service.getClock());
        }
    }
}
