/*
 * Shared stateless ValueSupplier whose get returns zzmt.zzg() as is, reached through INSTANCE.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzmt;

public final class FlagStringSupplier implements ValueSupplier {
    public static final FlagStringSupplier INSTANCE = new FlagStringSupplier();

    @Override
    public final Object get() {
        BooleanFlag<Long> booleanFlag = Flags.cachedFlag;
        return zzmt.zzg();
    }
}
