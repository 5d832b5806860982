/*
 * Shared singleton whose get reads Flags.flag, ignores it, and returns zzpb.zzf().
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzpb;

public final class PackedFlagSupplier implements ValueSupplier {
  public static final PackedFlagSupplier INSTANCE = new PackedFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> flag = Flags.flag;
    return zzpb.zzf();
  }
}
