/*
 * Runnable that applies a session change with a captured timestamp: kind 0 sets the session
 * timer's timeout to that value and logs it, while any other kind ends the session at that time
 * and gives the task queue a fresh reference.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class DelayedSessionTask implements Runnable {
    public final int kind;
    public final AppMeasurementImpl owner;
    public final long timestamp;

    /**
     * Both branches store the same fields, so kind only matters in run, where any value but 0
     * takes the end-session path.
     */
    public DelayedSessionTask(AppMeasurementImpl appMeasurementImpl, long j, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.owner = appMeasurementImpl;
                this.timestamp = j;
                break;
            default:
                this.owner = appMeasurementImpl;
                this.timestamp = j;
                break;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AppMeasurementImpl appMeasurementImpl = this.owner;
                long j = this.timestamp;
                appMeasurementImpl.context.getSessionManager().sessionTimer.setTimeout(j);
                // Logged after setting, so the log records the duration actually applied.
                appMeasurementImpl.context.getLogger().infoLogger.log("Session timeout duration set", Long.valueOf(j));
                return;
            default:
                AppMeasurementImpl appMeasurementImpl2 = this.owner;
                appMeasurementImpl2.endSession(this.timestamp, true);
                // Installed after endSession returns, so the queue starts again from an empty
                // reference that holds null.
                appMeasurementImpl2.context.getTaskQueue().setReference(new AtomicReference());
                return;
        }
    }
}
