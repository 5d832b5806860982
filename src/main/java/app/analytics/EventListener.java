/*
 * Callback that receives each event's origin, name, parameters and timestamp on a worker thread.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

public interface EventListener {
	
	@WorkerThread
	void onEvent(String origin, String name, Bundle params, long timestamp);
	
}
