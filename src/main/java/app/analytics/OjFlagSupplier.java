/*
 * A shared singleton ValueSupplier whose get returns whatever zzoj.zzc() yields on each call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzoj;

public final class OjFlagSupplier implements ValueSupplier {
  public static final OjFlagSupplier INSTANCE = new OjFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> cachedFlag = Flags.LONG_FLAG;
    return zzoj.zzc();
  }
}
