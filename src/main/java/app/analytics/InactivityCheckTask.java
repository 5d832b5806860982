/*
 * Scheduled task bound to one measurement service, whose run action is chosen by the mode fixed at
 * construction.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.AppMeasurementService;

public final class InactivityCheckTask extends ScheduledTask {
    public final AppMeasurementService service;
    public final int mode;

    public InactivityCheckTask(AppMeasurementService appMeasurementService, AppContext appContext, int mode) {
        super(appContext);
        this.mode = mode;
        if (mode != 1) {
            this.service = appMeasurementService;
        } else {
            this.service = appMeasurementService;
        }
    }

    // Mode 0 disconnects an idle service; any other mode warns about a stalled queue.
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AppMeasurementService appMeasurementService = this.service;
                // checkReady runs before the connection state is read; a service that is already
                // disconnected is left as it is.
                appMeasurementService.checkReady();
                if (appMeasurementService.isConnected()) {
                    appMeasurementService.app.getLogger().info.log("Inactivity, disconnecting from the service");
                    appMeasurementService.disconnect();
                    return;
                }
                return;
            default:
                // Only logs the warning; the queued tasks themselves are not touched here.
                this.service.app.getLogger().warn.log("Tasks have been queued for a long time");
        }
    }
}
