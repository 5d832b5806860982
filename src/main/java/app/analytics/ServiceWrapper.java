package app.analytics;

import java.util.Objects;

public class ServiceWrapper extends com.google.android.gms.measurement.internal.moydrsxmhzdechx_2 {

  public ServiceWrapper(com.google.android.gms.measurement.internal.irfmnrroprwulvu_2 service) {
    // The service reaches super before it is null-checked; 0 is passed unchanged.
    super(service, 0);
    Objects.requireNonNull(service, "null reference");
  }

    @Override
    public final void this_() {
        this.do__2.do__2().this_();
    }
}
