/*
 * Adapts a zzci listener to EventListener by passing each event's origin, name, bundle and
 * timestamp to it; a RemoteException from the listener is logged as an error instead of being
 * thrown.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.Service;

public final class EventListenerProxy implements EventListener {
    public final zzci listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerProxy(final AppMeasurementDynamiteService service, final zzci listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(final String origin, final String name, final Bundle bundle, final long timestamp) {
        try {
            listener.zze(origin, name, bundle, timestamp);
        } catch (final RemoteException e) {
            // When the dynamite service has no inner service, nothing is logged and the exception
            // is dropped.
            final Service appService = service.service;
            if (appService != null) {
                appService.getLogger().errorLog.logWithArg("Event listener threw exception", e);
            }
        }
    }
}
