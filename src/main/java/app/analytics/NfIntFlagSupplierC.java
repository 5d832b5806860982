/*
 * Shared singleton ValueSupplier whose get() narrows the result of zznf.zzC() to int and returns
 * it boxed as an Integer.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NfIntFlagSupplierC implements ValueSupplier {
    public static final NfIntFlagSupplierC INSTANCE = new NfIntFlagSupplierC();

    @Override
    public final Object get() {
        final CachedFlag<Long> loader = Flags.loader;
        return (int) zznf.zzC();
    }
}
