/*
 * Runnable that carries a timestamp to one of two trackers; kind 0 passes it to
 * AdExposureTracker.updateExposureTimes, while kind 1 ends every exposure on the ScreenTracker's
 * ad tracker and then forgets its last screen.
 */
package app.analytics;

public final class DeferredCallTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long timestamp;

    public DeferredCallTask(AdExposureTracker adExposureTracker, long j) {
        this.kind = 0;
        this.target = adExposureTracker;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the constructor chosen fixes kind, so the cast on each branch matches the stored
        // target.
        switch (this.kind) {
            case 0:
                ((AdExposureTracker) this.target).updateExposureTimes(this.timestamp);
                return;
            default:
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                screenTracker.appMeasurement.getAdExposureTracker().endAllExposures(this.timestamp);
                // Cleared after the exposures end, so the next screen is not treated as a
                // continuation.
                screenTracker.lastScreen = null;
                return;
        }
    }

    public DeferredCallTask(ScreenTracker screenTracker, long j) {
        this.kind = 1;
        this.target = screenTracker;
        this.timestamp = j;
    }
}
