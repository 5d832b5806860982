/*
 * When run, casts the held service's instance to WorkerHandlerService and queues a
 * DispatchRunnable wrapping this callback, with its startTime and endTime, on that service's task
 * runner.
 */
package app.analytics;

import app.ads.tasks.DispatchRunnable;

public final class DeferredCallback implements Runnable {
    public final ServiceHolder service;
    public final long startTime;
    public final long endTime;

    @Override
    public final void run() {
        ((WorkerHandlerService) this.service.instance).taskRunner.getTaskRunner().execute(new DispatchRunnable(this));
    }

    public DeferredCallback(ServiceHolder serviceHolder, long startTime, long endTime) {
        this.service = serviceHolder;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
