/*
 * Measurement component tied to an AppGuard, built on that guard's service and keeping a reference
 * to it.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.MeasurementComponent;

public class HostBinding extends MeasurementComponent {
	
	
	public final AppGuard host;
	
	public HostBinding(AppGuard host) {
		super(host.service, 0);
		this.host = host;
	}
	
}
