/*
 * Shared ValueSupplier whose get returns zznf.zzh() narrowed by an int cast before boxing.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class FlagIntSupplierC implements ValueSupplier {
    public static final FlagIntSupplierC INSTANCE = new FlagIntSupplierC();

    @Override
    public final Object get() {
        BooleanFlag<Long> booleanFlag = Flags.cachedFlag;
        return (int) zznf.zzh();
    }
}
