/*
 * Runnable whose job depends on the constructor used. Type 0 passes a bundle and timestamp to
 * processEvent. Type 1 updates a ScreenTracker's session for a flag config, clears its last screen
 * and queues a follow-up task on the service executor.
 */
package app.analytics;

import android.os.Bundle;

import app.ads.tasks.TaskRunnable;

import com.google.android.gms.measurement.internal.ServiceExecutor;

public final class DeferredTask2 implements Runnable {
    public final Object target;
    public final long timestamp;
    public final int taskType;
    /**
     * Payload and target swap roles by type: in type 1, payload holds the ScreenTracker and target
     * holds the FlagConfig.
     */
    public final Object payload;

    public DeferredTask2(final AppMeasurementImpl target, Bundle payload, final long timestamp) {
        this.taskType = 0;
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public DeferredTask2(final ScreenTracker screenTracker, final FlagConfig flagConfig, final long timestamp) {
        this.taskType = 1;
        this.payload = screenTracker;
        this.target = flagConfig;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((AppMeasurementImpl) target).processEvent((Bundle) payload, timestamp);
                return;
            // Any taskType other than 0 lands here, and only the second constructor produces one.
            default:
                ((ScreenTracker) payload).updateSessionState((FlagConfig) target, false, timestamp);
                ((ScreenTracker) payload).lastScreen = null;
                final ServiceExecutor executor = ((ScreenTracker) payload).service.getExecutor();
                executor.ensureStarted();
                executor.ensureInitialized();
                executor.submit(new TaskRunnable(executor, null));
        }
    }
}
