/*
 * Base for delayed jobs posted to the main looper. Subclasses supply run, while schedule and
 * cancel manage a single pending post through one Handler shared by all instances.
 */
package app.analytics;

import android.os.Handler;

import app.ads.clock.ClockSource;
import app.ads.tasks.TaskRunnable;

import com.google.android.gms.internal.measurement.zzby;

import java.util.Objects;

public abstract class ScheduledTask {
    public final AppContext app;
    public final Runnable runnable;
    /**
     * Wall-clock time of the latest schedule call, reset to 0 by cancel.
     */
    public volatile long lastRunTime;

    public static volatile Handler handler;

    public ScheduledTask(AppContext app) {
        Objects.requireNonNull(app, "null reference");
        this.app = app;
        this.runnable = new TaskRunnable(this, app);
    }

    public abstract void run();

    public final void cancel() {
        this.lastRunTime = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    /**
     * Cancels first, so at most one post of this task is pending. A negative delay only cancels,
     * and a failed postDelayed is logged as an error.
     */
    public final void schedule(long delayMillis) {
        cancel();
        if (delayMillis >= 0) {
            Objects.requireNonNull((ClockSource) this.app.getClock());
            this.lastRunTime = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.runnable, delayMillis)) {
                this.app.getLog().error.logOne("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
            }
        }
    }

    /**
     * Creates the shared handler lazily with double-checked locking. The volatile field lets the
     * unlocked read see a fully built handler.
     */
    public final Handler getHandler() {
        Handler handler2;
        if (handler != null) {
            return handler;
        }
        synchronized (ScheduledTask.class) {
            if (handler == null) {
                handler = new zzby(this.app.getContext().getMainLooper());
            }
            handler2 = handler;
        }
        return handler2;
    }
}
