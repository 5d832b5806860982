package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class LongFlagSupplierC implements ValueSupplier {
    public static final LongFlagSupplierC INSTANCE = new LongFlagSupplierC();

    @Override
    public final Object get() {
        // Reading the field makes sure Flags is initialized.
        FlagDefinition<Long> flag = Flags.baseLongFlag;
        return zznf.zzo();
    }
}
