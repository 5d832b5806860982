/*
 * Shared singleton supplier whose get returns zznf.zzm(), boxed as an Object, on each call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class CountFlagSupplier implements ValueSupplier {
  public static final CountFlagSupplier INSTANCE = new CountFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> flag = Flags.flag;

    return zznf.zzm();
  }
}
