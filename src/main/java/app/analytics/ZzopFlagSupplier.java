/*
 * Stateless singleton: each get calls zzop.zzd() anew and returns its result, caching nothing
 * between reads.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzop;

/**
 * {@link ValueSupplier} for zzop.zzd()
 */
public final class ZzopFlagSupplier implements ValueSupplier {
    public static final ZzopFlagSupplier INSTANCE = new ZzopFlagSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        return zzop.zzd();
    }
}
