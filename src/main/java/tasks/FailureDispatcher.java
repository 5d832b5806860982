/*
 * Pairs an executor with a failure listener; dispatch, given a finished task, hands that task's
 * exception to the listener on the executor.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Queued by addOnFailureListener: runs the listener on the executor when the task failed.
 */
public final class FailureDispatcher<TResult> implements ListenerTask<TResult> {
    public final Executor executor;
    public final OnFailureListener listener;

    public FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(Task<TResult> task) {
        // A canceled task counts as neither success nor failure, so it gets no call; only a task
        // neither successful nor canceled does.
        if (!task.isSuccessful() && !task.isCanceled()) {
            executor.execute(() -> listener.onFailure(task.getException()));
        }
    }
}
