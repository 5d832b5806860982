package app.analytics;

import com.google.android.gms.internal.measurement.zzpb;

public final class PbValueSupplier implements ValueSupplier{
  /**
   * Shared instance with no state; get() reads zzpb.zzb() again on every call.
   */
  public static final PbValueSupplier INSTANCE = new PbValueSupplier();

  @Override
  public final Object get() {
    // Reading the field makes sure ConfigFlags is initialized.
    ConfigFlag<Long> flag = ConfigFlags.longFlag;
    return zzpb.zzb();
  }
}
