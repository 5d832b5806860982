/*
 * Shared singleton ValueSupplier whose get() returns whatever zzmt.zzd() yields at each call,
 * without caching it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzmt;

public final class MtFlagSupplier implements ValueSupplier {
    public static final MtFlagSupplier INSTANCE = new MtFlagSupplier();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return zzmt.zzd();
    }
}
