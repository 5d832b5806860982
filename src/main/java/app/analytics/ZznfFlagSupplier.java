package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

/**
 * {@link FlagSupplier} for zznf.zzt()
 */
public final class ZznfFlagSupplier implements FlagSupplier {
    public static final ZznfFlagSupplier INSTANCE = new ZznfFlagSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        // The value is read anew on every get call and is not cached here.
        return zznf.zzt();
    }
}
