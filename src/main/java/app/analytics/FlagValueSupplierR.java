/*
 * Shared singleton whose get reads Flags.flag, ignores it, and returns zznf.zzr().
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class FlagValueSupplierR implements ValueSupplier {
  public static final FlagValueSupplierR INSTANCE = new FlagValueSupplierR();

  @Override
  public final Object get() {
    CachedFlag<Long> flag = Flags.flag;
    return zznf.zzr();
  }
}
