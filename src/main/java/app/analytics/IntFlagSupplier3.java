package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class IntFlagSupplier3 implements ValueSupplier {
    public static final IntFlagSupplier3 INSTANCE = new IntFlagSupplier3();

    @Override
    public final Object get() {
        CachedFlag<Long> cachedFlag = Flags.longFlag;
        // The narrowing cast keeps only the low 32 bits when the long exceeds int range.
        return Integer.valueOf((int) zznf.zzg());
    }
}
