/*
 * Stateless singleton: each get calls zzmz.zzc() anew and returns its result, caching nothing
 * between reads.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzmz;

/**
 * {@link ValueSupplier} for zzmz.zzc()
 */
public final class ZzmzFlagSupplier implements ValueSupplier {
    public static final ZzmzFlagSupplier INSTANCE = new ZzmzFlagSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        return zzmz.zzc();
    }
}
