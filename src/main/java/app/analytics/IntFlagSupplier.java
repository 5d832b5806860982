/*
 * Shared singleton supplier whose get narrows zznf.zzx() with an int cast, so it returns a boxed
 * Integer.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class IntFlagSupplier implements ValueSupplier {
  public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> flag = Flags.flag;

    return (int) zznf.zzx();
  }
}
