/*
 * Shared ValueSupplier whose get returns zznf.zzf() narrowed by an int cast before boxing.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class FlagIntSupplierB implements ValueSupplier {
    public static final FlagIntSupplierB INSTANCE = new FlagIntSupplierB();

    @Override
    public final Object get() {
        BooleanFlag<Long> booleanFlag = Flags.cachedFlag;
        return (int) zznf.zzf();
    }
}
