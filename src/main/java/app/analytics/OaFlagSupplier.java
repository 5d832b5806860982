/*
 * Shared singleton ValueSupplier whose get() returns whatever zzoa.zzf() yields at each call,
 * without caching it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzoa;

public final class OaFlagSupplier implements ValueSupplier {
    public static final OaFlagSupplier INSTANCE = new OaFlagSupplier();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return zzoa.zzf();
    }
}
