package app.analytics;

import com.google.android.gms.internal.measurement.zzpz;

public final class FlagSupplierPz implements ValueSupplier {
    public static final FlagSupplierPz INSTANCE = new FlagSupplierPz();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        // Each get() reads zzpz.zzc() afresh, and this supplier caches nothing.
        return zzpz.zzc();
    }
}
