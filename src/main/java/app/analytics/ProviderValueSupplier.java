/*
 * A stateless singleton ValueSupplier whose get delegates to zzpe.zzd() and returns that result as
 * an Object.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpe;

public final class ProviderValueSupplier implements ValueSupplier {

    public static final ProviderValueSupplier INSTANCE = new ProviderValueSupplier();

    @Override
    public final Object get() {
        CachedFlag<Long> longFlag;
        longFlag = Flags.longFlag;
        return zzpe.zzd();
    }
}
