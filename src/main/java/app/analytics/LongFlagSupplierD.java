package app.analytics;

import com.google.android.gms.internal.measurement.zzoa;

public final class LongFlagSupplierD implements ValueSupplier {
    public static final LongFlagSupplierD INSTANCE = new LongFlagSupplierD();

    @Override
    public final Object get() {
        // Reading the field makes sure Flags is initialized.
        FlagDefinition<Long> flag = Flags.baseLongFlag;
        return zzoa.zze();
    }
}
