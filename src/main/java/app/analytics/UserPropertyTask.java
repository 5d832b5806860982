/*
 * Runnable that sends one user property to the measurement service over its current connection,
 * then flushes pending work. The connection is read once when run executes; if there is none, the
 * property is logged as discarded and nothing is sent.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.AppMeasurementService;
import com.google.android.gms.measurement.internal.MeasurementConnection;

import java.util.Objects;

public final class UserPropertyTask implements Runnable {
    public final AppMeasurementService service;
    public final AppInfoRecord property;
    public final boolean clearOrigin;
    public final UserAttributeParcel origin;

    public UserPropertyTask(AppMeasurementService appMeasurementService, AppInfoRecord property, boolean clearOrigin, UserAttributeParcel origin) {
        this.service = appMeasurementService;
        this.property = property;
        this.clearOrigin = clearOrigin;
        this.origin = origin;
    }

    @Override
    public final void run() {
        MeasurementConnection connection = this.service.connection;
        if (connection == null) {
            this.service.app.getLogger().verbose.log("Discarding data. Failed to set user property");
            return;
        }
        Objects.requireNonNull(property, "null reference");
        // When clearOrigin is set, null is passed in place of the stored origin.
        this.service.setUserProperty(connection, clearOrigin ? null : origin, property);
        this.service.flushPending();
    }
}
