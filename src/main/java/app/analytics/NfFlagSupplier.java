/*
 * A shared singleton ValueSupplier whose get returns whatever zznf.zzp() yields on each call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NfFlagSupplier implements ValueSupplier {
  public static final NfFlagSupplier INSTANCE = new NfFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> cachedFlag = Flags.LONG_FLAG;
    return zznf.zzp();
  }
}
