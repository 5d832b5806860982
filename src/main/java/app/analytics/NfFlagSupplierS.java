/*
 * Shared singleton ValueSupplier whose get() returns whatever zznf.zzs() yields at each call,
 * without caching it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NfFlagSupplierS implements ValueSupplier {
    public static final NfFlagSupplierS INSTANCE = new NfFlagSupplierS();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return zznf.zzs();
    }
}
