/*
 * ValueSupplier whose get reads the static Flags.longFlag before calling zznf.zzJ(), so the Flags
 * class is initialized before the value is fetched.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NfFlagSupplierJ implements ValueSupplier {
    /**
     * Shared stateless instance. get() returns a fresh zznf.zzJ() result on every call.
     */
    public static final NfFlagSupplierJ INSTANCE = new NfFlagSupplierJ();

    @Override
    public final Object get() {
        CachedFlag<Long> cachedFlag = Flags.longFlag;
        return zznf.zzJ();
    }
}
