/*
 * ValueSupplier for zzos.zzc(). Its get reads Flags.LONG_FLAG first, so the Flags class is
 * initialized before that value is read.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzos;

public final class OsFlagSupplierC implements ValueSupplier {
  public static final OsFlagSupplierC INSTANCE = new OsFlagSupplierC();

  /**
   * Singleton supplier; each call returns the current zzos.zzc() value.
   */
  @Override
  public final Object get() {
    CachedFlag<Long> cachedFlag = Flags.LONG_FLAG;
    return zzos.zzc();
  }
}
