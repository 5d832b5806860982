package app.analytics;

import com.google.android.gms.internal.measurement.zzpq;

public final class FlagSupplierPq implements ValueSupplier {
    public static final FlagSupplierPq INSTANCE = new FlagSupplierPq();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        // Each get() reads zzpq.zzc() afresh, and this supplier caches nothing.
        return zzpq.zzc();
    }
}
