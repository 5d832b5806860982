package app.analytics;

import com.google.android.gms.measurement.internal.irfmnrroprwulvu_2;

public final class DisabledFlagGate extends InitializableBase {
    public DisabledFlagGate(irfmnrroprwulvu_2 service) {
        super(service);
    }

    /**
     * Always false; the constructor only forwards the service to the base.
     */
    @Override
    public final boolean isInitializedElsewhere() {
        return false;
    }
}
