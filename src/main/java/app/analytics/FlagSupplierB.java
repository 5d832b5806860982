package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class FlagSupplierB implements ValueSupplier {
    public static final FlagSupplierB INSTANCE = new FlagSupplierB();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        // Each get() reads zznf.zzb() afresh, and this supplier caches nothing.
        return zznf.zzb();
    }
}
