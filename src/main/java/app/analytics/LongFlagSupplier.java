/*
 * Shared singleton supplier whose get returns zzog.zzc(), boxed as an Object, on each call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzog;

public final class LongFlagSupplier implements ValueSupplier {
  public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> flag = Flags.flag;

    return zzog.zzc();
  }
}
