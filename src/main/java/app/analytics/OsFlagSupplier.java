/*
 * Shared singleton ValueSupplier whose get() returns whatever zzos.zzd() yields at each call,
 * without caching it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzos;

public final class OsFlagSupplier implements ValueSupplier {
    public static final OsFlagSupplier INSTANCE = new OsFlagSupplier();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return zzos.zzd();
    }
}
