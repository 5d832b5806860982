/*
 * Shared singleton ValueSupplier whose get() returns whatever zzph.zzc() yields at each call,
 * without caching it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzph;

public final class PhFlagSupplier implements ValueSupplier {
    public static final PhFlagSupplier INSTANCE = new PhFlagSupplier();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return zzph.zzc();
    }
}
