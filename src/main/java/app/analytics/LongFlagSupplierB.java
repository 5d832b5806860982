package app.analytics;

import com.google.android.gms.internal.measurement.zznu;

public final class LongFlagSupplierB implements ValueSupplier {
    /**
     * Stateless singleton: get uses no instance state, so one shared object suffices.
     */
    public static final LongFlagSupplierB INSTANCE = new LongFlagSupplierB();

    @Override
    public final Object get() {
        // Reading the field makes sure Flags is initialized.
        FlagDefinition<Long> flag = Flags.baseLongFlag;
        return zznu.zzd();
    }
}
