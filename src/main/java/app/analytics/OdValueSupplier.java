package app.analytics;

import com.google.android.gms.internal.measurement.zzod;

public final class OdValueSupplier implements ValueSupplier{
  /**
   * Shared instance with no state; get() reads zzod.zzd() again on every call.
   */
  public static final OdValueSupplier INSTANCE = new OdValueSupplier();

  @Override
  public final Object get() {
    // Reading the field makes sure ConfigFlags is initialized.
    ConfigFlag<Long> flag = ConfigFlags.longFlag;
    return zzod.zzd();
  }
}
