/*
 * Supplies a value through one shared instance whose get returns the result of zznf.zzd().
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class FlagSupplier implements ValueSupplier {
  public static final FlagSupplier INSTANCE = new FlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> flag = Flags.TIMESTAMP_FLAG;
    return zznf.zzd();
  }
}
