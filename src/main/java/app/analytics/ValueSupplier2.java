package app.analytics;

import com.google.android.gms.internal.measurement.zzmt;

public final class ValueSupplier2 implements ValueSupplier {
    public static final ValueSupplier2 INSTANCE = new ValueSupplier2();

    @Override
    public final Object get() {
        CachedFlag<Long> cachedFlag = Flags.longFlag;
        return zzmt.zze();
    }
}
