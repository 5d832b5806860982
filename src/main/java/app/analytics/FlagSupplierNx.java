package app.analytics;

import com.google.android.gms.internal.measurement.zznx;

public final class FlagSupplierNx implements ValueSupplier {
    public static final FlagSupplierNx INSTANCE = new FlagSupplierNx();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        // Each get() reads zznx.zzd() afresh, and this supplier caches nothing.
        return zznx.zzd();
    }
}
