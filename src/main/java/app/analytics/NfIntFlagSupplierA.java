/*
 * ValueSupplier returning zznf.zzA() narrowed to int. A long outside the int range wraps: for
 * example, 4294967301 (2^32 + 5) becomes 5.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NfIntFlagSupplierA implements ValueSupplier {
    public static final NfIntFlagSupplierA INSTANCE = new NfIntFlagSupplierA();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        // Because of the cast, this supplier yields an Integer, not the raw result type.
        return (int) zznf.zzA();
    }
}
