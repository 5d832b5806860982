package app.analytics;

import com.google.android.gms.internal.measurement.zzoy;

public final class LongFlagSupplierA implements ValueSupplier {
    /**
     * Stateless singleton: get uses no instance state, so one shared object suffices.
     */
    public static final LongFlagSupplierA INSTANCE = new LongFlagSupplierA();

    @Override
    public final Object get() {
        // Reading the field makes sure Flags is initialized.
        FlagDefinition<Long> flag = Flags.baseLongFlag;
        return zzoy.zzd();
    }
}
