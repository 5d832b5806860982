/*
 * Runs the listener on its executor only when the dispatched task was canceled; success and
 * failure are ignored.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Queued by addOnCanceledListener: runs the listener on the executor when the task was canceled.
 */
public final class CanceledDispatcher<TResult> implements ListenerTask<TResult> {
    public final Executor executor;
    public final OnCanceledListener listener;

    public CanceledDispatcher(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(Task<TResult> task) {
        if (task.isCanceled()) {
            // The listener runs on the executor's thread rather than inside dispatch, unless the
            // executor is direct.
            executor.execute(listener::onCanceled);
        }
    }
}
