package app.analytics;

import com.google.android.gms.internal.measurement.zznf;

public final class NeIntSupplier implements ValueSupplier{
  public static final NeIntSupplier INSTANCE = new NeIntSupplier();

  @Override
  public final Object get() {
    // Reading the field makes sure ConfigFlags is initialized.
    ConfigFlag<Long> flag = ConfigFlags.longFlag;
    // Because of the (int) cast, callers of this supplier always receive an Integer.
    return (int) zznf.zzE();
  }
}
