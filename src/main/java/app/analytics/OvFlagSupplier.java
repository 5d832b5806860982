/*
 * Shared singleton ValueSupplier whose get() returns whatever zzov.zzc() yields at each call,
 * without caching it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzov;

public final class OvFlagSupplier implements ValueSupplier {
    public static final OvFlagSupplier INSTANCE = new OvFlagSupplier();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return zzov.zzc();
    }
}
