/*
 * Stateless ValueSupplier. get reads Flags.longFlag and then returns the current zzmt.zze() result
 * as an Object.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzmt;

public final class MtFlagSupplierE implements ValueSupplier {
    public static final MtFlagSupplierE INSTANCE = new MtFlagSupplierE();

    @Override
    public final Object get() {
        CachedFlag<Long> cachedFlag = Flags.longFlag;
        return zzmt.zze();
    }
}
