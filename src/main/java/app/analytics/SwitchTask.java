/*
 * Runnable that applies stored consent settings to a dispatcher and then calls the static
 * dispatchConsent with false as its fifth argument. Unlike DeferredTask, it does not update the
 * timestamp.
 */
package app.analytics;

public final class SwitchTask implements Runnable {
    /**
     * Chooses the switch case in run(): 0 selects case 0, and any other value falls to the
     * default.
     */
    public final int kind;
    public final AppMeasurementImpl dispatcher;
    public final ConsentSettings task;
    public final int priority;
    public final long delayMillis;
    public final boolean force;

    /**
     * Any kind value is accepted, and the same five fields are stored whether or not kind is 1.
     */
    public SwitchTask(final AppMeasurementImpl dispatcher, final ConsentSettings task, final int priority, final long delayMillis,
            final boolean force, final int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.dispatcher = dispatcher;
            this.task = task;
            this.priority = priority;
            this.delayMillis = delayMillis;
            this.force = force;
            return;
        }
        this.dispatcher = dispatcher;
        this.task = task;
        this.priority = priority;
        this.delayMillis = delayMillis;
        this.force = force;
    }

    @Override
    public final void run() {
        // Every kind runs the same steps.
        switch (this.kind) {
            case 0:
                this.dispatcher.applyConsent(this.task);
                AppMeasurementImpl.dispatchConsent(this.dispatcher, this.task, this.priority, this.delayMillis, false, this.force);
                return;
            default:
                this.dispatcher.applyConsent(this.task);
                AppMeasurementImpl.dispatchConsent(this.dispatcher, this.task, this.priority, this.delayMillis, false, this.force);
                return;
        }
    }
}
