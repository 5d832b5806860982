package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NjValueSupplier implements ValueSupplier{
  /**
   * Shared instance with no state; get() reads zznf.zzj() again on every call.
   */
  public static final NjValueSupplier INSTANCE = new NjValueSupplier();

  @Override
  public final Object get() {
    // Reading the field makes sure ConfigFlags is initialized.
    ConfigFlag<Long> flag = ConfigFlags.longFlag;
    return zznf.zzj();
  }
}
