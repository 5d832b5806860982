package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class FlagSupplierF implements ValueSupplier {
    /**
     * This class holds no state, so one shared INSTANCE serves every caller.
     */
    public static final FlagSupplierF INSTANCE = new FlagSupplierF();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        return zznf.zzF();
    }
}
