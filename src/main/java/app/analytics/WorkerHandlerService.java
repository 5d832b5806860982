/*
 * Runtime component holding a session store, behavior callbacks and a service holder, each given
 * this instance, plus a Handler created on demand.
 */
package app.analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.measurement.zzby;
import com.google.android.gms.measurement.internal.MeasurementRuntime;

public final class WorkerHandlerService extends AbstractInitializable {

	public final SessionStore sessionStore = new SessionStore(this);

    public final CheckBehaviorCallback callbacks = new CheckBehaviorCallback(this);



    public final ServiceHolder serviceHolder = new ServiceHolder(this);


    public Handler handler;

    public WorkerHandlerService(MeasurementRuntime service) {
		super(service);
	}

	@Override
	public final boolean initializeImpl() {
		return false;
	}

	/**
	 * Requires prior initialization; builds the Handler once, on the main Looper, so its messages
	 * run on the main thread.
	 */
	@WorkerThread
	public final void ensureHandler() {
		checkInitialized();

		if (handler == null) {
			handler = new zzby(Looper.getMainLooper());
		}
	}

}
