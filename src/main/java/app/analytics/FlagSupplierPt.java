package app.analytics;

import com.google.android.gms.internal.measurement.zzpt;

public final class FlagSupplierPt implements ValueSupplier {
    /**
     * This class holds no state, so one shared INSTANCE serves every caller.
     */
    public static final FlagSupplierPt INSTANCE = new FlagSupplierPt();
    @Override
    public final Object get() {
        // Reading a flag makes sure Flags is initialized first.
        Flag<Long> flag = Flags.longFlag;
        return zzpt.zzd();
    }
}
