/*
 * Runnable that stores consent settings and scheduling values, then applies them to its owner when
 * run: consent first, then the timestamp update, then a static dispatch that reuses the stored
 * priority, delay and force flag.
 */
package app.analytics;

public final class DeferredTask implements Runnable {
    public final AppMeasurementImpl owner;
    public final ConsentSettings task;
    public final long timeMillis;
    public final int priority;
    public final long delayMillis;
    public final boolean force;

    public DeferredTask(final AppMeasurementImpl owner, final ConsentSettings task, final long timeMillis, final int priority,
            final long delayMillis, final boolean force) {
        this.owner = owner;
        this.task = task;
        this.timeMillis = timeMillis;
        this.priority = priority;
        this.delayMillis = delayMillis;
        this.force = force;
    }

    @Override
    public final void run() {
        this.owner.applyConsent(this.task);
        this.owner.updateTimestamp(this.timeMillis, false);
        AppMeasurementImpl.dispatchConsent(this.owner, this.task, this.priority, this.delayMillis, true, this.force);
    }
}
