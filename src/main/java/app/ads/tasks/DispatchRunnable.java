/*
 * Wraps one of five targets in a single Runnable and, when run, performs the action chosen by
 * kind. The actions are: failing a completion source with a TIMEOUT IOException, running a
 * runnable at default thread priority, or recording that the app went to the background. The last
 * two are force-releasing a pending timeout lock and notifying a cancel listener. Each constructor
 * sets kind and target together, which is what keeps the casts in run() matched to the stored
 * object.
 */
package app.ads.tasks;

import android.os.Bundle;

import java.io.IOException;

import app.analytics.DeferredCallback;
import app.analytics.Flags;
import app.analytics.ServiceHolder;
import app.analytics.SessionStore;
import app.analytics.WorkerHandlerService;
import locks.TimeoutLock;
import tasks.CanceledDispatcher;
import tasks.OnCanceledListener;
import tasks.TaskCompletionSource;

public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs; set by the constructor used.
    public final int kind;
    /**
     * Stored as Object and cast back in run() according to kind.
     */
    public final Object target;

    public DispatchRunnable(Runnable runnable) {
        this.kind = 1;
        this.target = runnable;
    }

    public DispatchRunnable(DeferredCallback deferredCallback) {
        this.kind = 2;
        this.target = deferredCallback;
    }

    public DispatchRunnable(TaskCompletionSource completionSource) {
        this.kind = 0;
        this.target = completionSource;
    }

    public DispatchRunnable(CanceledDispatcher completeListener) {
        this.kind = 4;
        this.target = completeListener;
    }

    public DispatchRunnable(TimeoutLock timeoutLock) {
        this.kind = 3;
        this.target = timeoutLock;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean isSessionStart = true;
        switch (i) {
            case 0:
                ((TaskCompletionSource) this.target).trySetException(new IOException("TIMEOUT"));
                return;
            case 1:
                // Resets the current thread's priority before delegating, so the wrapped runnable
                // does not inherit whatever priority the thread had.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                ((Runnable) this.target).run();
                return;
            case 2:
                DeferredCallback deferredCallback = (DeferredCallback) this.target;
                ServiceHolder serviceHolder = deferredCallback.service;
                // startTime becomes the timestamp of the _ab event, while endTime feeds the
                // engagement time and the session end.
                long startTime = deferredCallback.startTime;
                long endTime = deferredCallback.endTime;

                ((WorkerHandlerService) serviceHolder.worker).flushQueue();
                ((WorkerHandlerService) serviceHolder.worker).app.getLogger().info.log("Application going to the background");
                ((WorkerHandlerService) serviceHolder.worker).app.getSessionState().background.set(true);
                Bundle bundle = new Bundle();
                // Session bookkeeping runs only when isEnabled() returns false; otherwise only the
                // flush, the background flag and an _ab event with an empty bundle happen.
                if (!((WorkerHandlerService) serviceHolder.worker).app.settings.isEnabled()) {
                    ((WorkerHandlerService) serviceHolder.worker).session.timer.start();
                    // With SESSION_START set, _et is the time since the last recorded time, and
                    // lastTime then moves to endTime. For example, lastTime 1000 and endTime 4000
                    // give _et 3000 and leave lastTime at 4000.
                    if (((WorkerHandlerService) serviceHolder.worker).app.settings.isFlagEnabled(null, Flags.SESSION_START)) {
                        SessionStore session = ((WorkerHandlerService) serviceHolder.worker).session;
                        long previousTime = session.lastTime;
                        session.lastTime = endTime;
                        bundle.putLong("_et", endTime - previousTime);
                        com.google.android.gms.measurement.internal.MeasurementUtils.addScreenAttributes(((WorkerHandlerService) serviceHolder.worker).app.getMeasurement().setCollecting(true), bundle, true);
                    } else {
                        // Without the flag the bundle gets no _et, and end() is called with false
                        // for its second argument.
                        isSessionStart = false;
                    }
                    ((WorkerHandlerService) serviceHolder.worker).session.end(false, isSessionStart, endTime);
                }
                ((WorkerHandlerService) serviceHolder.worker).app.getEvents().logEvent("auto", "_ab", startTime, bundle);
                return;
            case 3:
                TimeoutLock timeoutLock = (TimeoutLock) this.target;
                // The pending check and every change to the lock happen under its monitor, so
                // another thread cannot release it between steps.
                synchronized (timeoutLock.lock) {
                    if (timeoutLock.isPending()) {
                        String.valueOf(timeoutLock.name).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        timeoutLock.forceRelease();
                        // If forceRelease() still leaves the lock pending, state is set to 1 and
                        // release(0) is tried as a second step.
                        if (timeoutLock.isPending()) {
                            timeoutLock.state = 1;
                            timeoutLock.release(0);
                        }
                    }
                    return;
                }
            default:
                // The listener is read under the dispatcher's lock, and a null listener means
                // nothing is notified.
                synchronized (((CanceledDispatcher) this.target).lock) {
                    OnCanceledListener onCanceledListener = ((CanceledDispatcher) this.target).listener;
                    if (onCanceledListener != null) {
                        onCanceledListener.onCanceled();
                    }
                }
                return;
        }
    }
}
