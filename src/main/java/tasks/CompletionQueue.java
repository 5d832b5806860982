package tasks;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/** Manager of listeners that are attached to a {@link TaskImpl}. */
public final class CompletionQueue<TResult> {

    /**
     * The queue is created lazily on the first add, so a drain before any add returns at once.
     */
    public final Object lock = new Object();

    @GuardedBy("lock")
    public Queue<ListenerTask<TResult>> queue;

    @GuardedBy("lock")
    public boolean draining;

    /**
     * Adds a completion listener. A listener can be a completion, success, or failure listener.
     *
     * @param listenerTask for the listener wrapper
     */
    public final void add(@NonNull ListenerTask<TResult> listenerTask) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listenerTask);
        }
    }

    /**
     * Calls all pending listeners with the given task. Does nothing if the queue was never used or
     * another call is already draining it.
     *
     * @param task that is passed to each pending listener
     */
    public final void drain(@NonNull Task<TResult> task) {
        ListenerTask<TResult> listenerTask;
        synchronized (lock) {
            // Only one caller drains at a time. A drain started meanwhile returns, and the active
            // drainer picks up listeners added later because it polls until the queue is empty.
            if (queue == null || draining) {
                return;
            }
            draining = true;
        }
        while (true) {
            synchronized (lock) {
                // Polling removes each entry, so every listener is dispatched at most once.
                listenerTask = queue.poll();
                if (listenerTask == null) {
                    draining = false;
                    return;
                }
            }
            // Dispatched outside the lock, so a listener may add to this queue without deadlock.
            listenerTask.dispatch(task);
        }
    }

}
