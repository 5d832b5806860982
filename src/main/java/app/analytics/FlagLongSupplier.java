/*
 * Shared stateless ValueSupplier whose get returns zznc.zzc() directly, reached through INSTANCE.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznc;

public final class FlagLongSupplier implements ValueSupplier {
    public static final FlagLongSupplier INSTANCE = new FlagLongSupplier();

    @Override
    public final Object get() {
        BooleanFlag<Long> booleanFlag = Flags.cachedFlag;
        return zznc.zzc();
    }
}
