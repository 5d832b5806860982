/*
 * Process-wide client that queues requests and returns each request's task. getInstance lazily
 * builds the one instance on the application context with a single-thread scheduled executor.
 * sendRequest adds the request to the current queue object, and if that queue refuses it, replaces
 * the queue with a new one and adds the request there. It returns the task of the request's
 * completer.
 */
package app.ads.tasks;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.cloudmessaging.zze;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

import concurrent.NamedThreadFactory;
import tasks.Task;

public final class MessengerIpcClient {


    /**
     * The application context rather than the caller's, so the long-lived singleton does not keep
     * the caller's context alive.
     */
    public final Context applicationContext;

    @GuardedBy("MessengerIpcClient.class")
    @Nullable
    public static MessengerIpcClient instance;
    public final ScheduledExecutorService scheduledExecutor;
    @GuardedBy("this")
    public DeleteConfirmListener queue = new DeleteConfirmListener(this);
    @GuardedBy("this")
    public int state = 1;

    @VisibleForTesting
    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.scheduledExecutor = executor;
        this.applicationContext = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            zze.zza();
            // The pool has one thread, named through NamedThreadFactory, and is wrapped as
            // unconfigurable so holders cannot change its settings.
            instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    /**
     * Synchronized on this, which guards both queue and state.
     */
    public final synchronized <T> Task<T> sendRequest(PendingRequest<T> request) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String.valueOf(request);
        }
        // If the current queue no longer accepts requests, start a fresh one.
        if (!this.queue.add(request)) {
            this.queue = new DeleteConfirmListener(this);
            this.queue.add(request);
        }
        return request.completer.task;
    }
}
