/*
 * Stateless singleton: each get calls zzmt.zzf() anew and returns its result, caching nothing
 * between reads.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzmt;

/**
 * {@link ValueSupplier} for zzmt.zzf()
 */
public final class ZzmtFlagSupplier implements ValueSupplier {
    public static final ZzmtFlagSupplier INSTANCE = new ZzmtFlagSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        return zzmt.zzf();
    }
}
