package app.analytics;

import com.google.android.gms.measurement.internal.moydrsxmhzdechx_2;

/**
 * Keeps the AppGuard and hands its service to the superclass constructor.
 */
public class HostBinding extends moydrsxmhzdechx_2 {
	
	
	public final AppGuard host;
	
	public HostBinding(AppGuard host) {
		super(host.service, 0);
		this.host = host;
	}
	
}
