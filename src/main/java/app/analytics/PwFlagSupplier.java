/*
 * Shared singleton ValueSupplier whose get() returns whatever zzpw.zzc() yields at each call,
 * without caching it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpw;

public final class PwFlagSupplier implements ValueSupplier {
    public static final PwFlagSupplier INSTANCE = new PwFlagSupplier();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return zzpw.zzc();
    }
}
