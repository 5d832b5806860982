/*
 * Sends any exception that escapes a thread to the runtime's error logger, labelled with the name
 * given at construction.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.MeasurementWorker;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

    public final String threadName;

    public final MeasurementWorker worker;

    public UncaughtExceptionLogger(MeasurementWorker worker, String threadName) {
        this.worker = worker;
        this.threadName = threadName;
    }

    /**
     * synchronized serializes reports from threads sharing this handler.
     */
    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.worker.runtime.getLogger().error.log(this.threadName, th);
    }
}
