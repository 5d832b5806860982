/*
 * An initializable component bound to a measurement Service that always reports it is not
 * initialized elsewhere.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.Service;

public final class DisabledFlagGate extends InitializableBase {
    public DisabledFlagGate(Service service) {
        super(service);
    }

    @Override
    public final boolean isInitializedElsewhere() {
        return false;
    }
}
