/*
 * Shared stateless ValueSupplier whose get returns zzpn.zzd() directly, reached through INSTANCE.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpn;

public final class FlagIntSupplierA implements ValueSupplier {
    public static final FlagIntSupplierA INSTANCE = new FlagIntSupplierA();

    @Override
    public final Object get() {
        BooleanFlag<Long> booleanFlag = Flags.cachedFlag;
        return zzpn.zzd();
    }
}
