/*
 * Play services client typed to MeasurementConnection. It only forwards the context, the looper
 * and both connection callbacks to BaseGmsClient, together with a fixed integer and null as the
 * final argument.
 */
package app.analytics;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.measurement.internal.MeasurementConnection;

public final class MeasurementServiceClient
		extends BaseGmsClient<MeasurementConnection> {
	
	public MeasurementServiceClient(Context context, Looper looper,
			BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
			BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener) {
		super(context, looper, 93, connectionCallbacks, connectionFailedListener, null);
	}
	
}
