/*
 * Stateless singleton: each get calls zznf.zzt() anew and returns its result, caching nothing
 * between reads.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

/**
 * {@link ValueSupplier} for zznf.zzt()
 */
public final class ZznfFlagSupplier implements ValueSupplier {
    public static final ZznfFlagSupplier INSTANCE = new ZznfFlagSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        return zznf.zzt();
    }
}
