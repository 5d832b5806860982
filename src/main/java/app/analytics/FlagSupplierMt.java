package app.analytics;

import com.google.android.gms.internal.measurement.zzmt;

public final class FlagSupplierMt implements ValueSupplier {
    public static final FlagSupplierMt INSTANCE = new FlagSupplierMt();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        // Each get() reads zzmt.zzh() afresh, and this supplier caches nothing.
        return zzmt.zzh();
    }
}
