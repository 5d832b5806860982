/*
 * Shared singleton ValueSupplier whose get() returns whatever zzpb.zzg() yields at each call,
 * without caching it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpb;

public final class PbFlagSupplier implements ValueSupplier {
    public static final PbFlagSupplier INSTANCE = new PbFlagSupplier();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return zzpb.zzg();
    }
}
