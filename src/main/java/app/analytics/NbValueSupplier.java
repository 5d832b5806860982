package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NbValueSupplier implements ValueSupplier{
  /**
   * Shared instance with no state; get() reads zznf.zzB() again on every call.
   */
  public static final NbValueSupplier INSTANCE = new NbValueSupplier();
  @Override
  public final Object get() {
    // Reading the field makes sure ConfigFlags is initialized.
    ConfigFlag<Long> flag = ConfigFlags.longFlag;
    return  zznf.zzB();
  }
}
