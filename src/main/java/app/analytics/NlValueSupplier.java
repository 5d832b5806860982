package app.analytics;

import com.google.android.gms.internal.measurement.zznl;

public final class NlValueSupplier implements ValueSupplier{
  /**
   * Shared instance with no state; get() reads zznl.zzd() again on every call.
   */
  public static final NlValueSupplier INSTANCE = new NlValueSupplier();

  @Override
  public final Object get() {
    // Reading the field makes sure ConfigFlags is initialized.
    ConfigFlag<Long> flag = ConfigFlags.longFlag;
    return zznl.zzd();
  }
}
