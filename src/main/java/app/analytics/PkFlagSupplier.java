/*
 * A shared singleton ValueSupplier whose get returns whatever zzpk.zzc() yields on each call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpk;

public final class PkFlagSupplier implements ValueSupplier {
  public static final PkFlagSupplier INSTANCE = new PkFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> cachedFlag = Flags.LONG_FLAG;
    return zzpk.zzc();
  }
}
