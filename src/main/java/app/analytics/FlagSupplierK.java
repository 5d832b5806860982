package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class FlagSupplierK implements ValueSupplier {
    public static final FlagSupplierK INSTANCE = new FlagSupplierK();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        // Each get() reads zznf.zzK() afresh, and this supplier caches nothing.
        return zznf.zzK();
    }
}
