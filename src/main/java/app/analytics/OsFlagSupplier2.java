package app.analytics;

import com.google.android.gms.internal.measurement.zzos;

public final class OsFlagSupplier2 implements ValueSupplier {
  public static final OsFlagSupplier2 INSTANCE = new OsFlagSupplier2();

  /**
   * Singleton supplier; each call returns the current zzos.zzc() value.
   */
  @Override
  public final Object get() {
    CachedFlag<Long> cachedFlag = Flags.LONG_FLAG;
    return zzos.zzc();
  }
}
