/*
 * ValueSupplier that yields zznf.zzg() as a boxed Integer after reading Flags.longFlag.
 * Integer.valueOf may return a cached object for small values.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NfIntFlagSupplierG implements ValueSupplier {
    public static final NfIntFlagSupplierG INSTANCE = new NfIntFlagSupplierG();

    @Override
    public final Object get() {
        CachedFlag<Long> cachedFlag = Flags.longFlag;
        // The narrowing cast keeps only the low 32 bits when the long exceeds int range.
        return Integer.valueOf((int) zznf.zzg());
    }
}
