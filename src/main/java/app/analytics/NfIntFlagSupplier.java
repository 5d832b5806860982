/*
 * Shared singleton ValueSupplier whose get() narrows the result of zznf.zzv() to int and returns
 * it boxed as an Integer.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NfIntFlagSupplier implements ValueSupplier {
    public static final NfIntFlagSupplier INSTANCE = new NfIntFlagSupplier();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return (int) zznf.zzv();
    }
}
