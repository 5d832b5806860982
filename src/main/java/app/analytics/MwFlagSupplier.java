/*
 * A shared singleton ValueSupplier whose get returns whatever zzmw.zzc() yields on each call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzmw;

public final class MwFlagSupplier implements ValueSupplier {
  public static final MwFlagSupplier INSTANCE = new MwFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> cachedFlag = Flags.LONG_FLAG;
    return zzmw.zzc();
  }
}
