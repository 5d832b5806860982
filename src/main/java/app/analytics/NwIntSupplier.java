package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NwIntSupplier implements ValueSupplier{
  public static final NwIntSupplier INSTANCE = new NwIntSupplier();
  @Override
  public final Object get() {
    // Reading the field makes sure ConfigFlags is initialized.
    ConfigFlag<Long> flag = ConfigFlags.longFlag;
    // Because of the (int) cast, callers of this supplier always receive an Integer.
    return (int) zznf.zzw();
  }
}
