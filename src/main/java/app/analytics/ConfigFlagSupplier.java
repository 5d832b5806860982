/*
 * Shared singleton supplier whose get returns zznf.zzI(), boxed as an Object, on each call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class ConfigFlagSupplier implements ValueSupplier {
  public static final ConfigFlagSupplier INSTANCE = new ConfigFlagSupplier();

  @Override
  public final Object get() {
    CachedFlag<Long> flag = Flags.flag;

    return zznf.zzI();
  }
}
