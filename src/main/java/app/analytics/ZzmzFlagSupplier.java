package app.analytics;

import com.google.android.gms.internal.measurement.zzmz;

/**
 * {@link FlagSupplier} for zzmz.zzc()
 */
public final class ZzmzFlagSupplier implements FlagSupplier {
    public static final ZzmzFlagSupplier INSTANCE = new ZzmzFlagSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        // The value is read anew on every get call and is not cached here.
        return zzmz.zzc();
    }
}
