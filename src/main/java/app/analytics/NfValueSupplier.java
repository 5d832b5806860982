package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NfValueSupplier implements ValueSupplier{
  /**
   * Shared instance with no state; get() reads zznf.zze() again on every call.
   */
  public static final NfValueSupplier INSTANCE = new NfValueSupplier();

  @Override
  public final Object get() {
    // Reading the field makes sure ConfigFlags is initialized.
    ConfigFlag<Long> flag = ConfigFlags.longFlag;
    return zznf.zze();
  }
}
