/*
 * A stateless singleton ValueSupplier whose get delegates to zznr.zzc() and returns that result as
 * an Object.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznr;

public final class MeasurementValueSupplier implements ValueSupplier {
    public static final MeasurementValueSupplier INSTANCE = new MeasurementValueSupplier();

    @Override
    public final Object get() {
        CachedFlag<Long> longFlag;
        longFlag = Flags.longFlag;
        return zznr.zzc();
    }

}
