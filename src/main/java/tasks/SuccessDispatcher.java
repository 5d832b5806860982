/*
 * Pairs an OnSuccessListener with an executor. dispatch forwards the task only when it finished
 * successfully and the listener field is not null.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import runnables.ListenerRunnable;

public final class SuccessDispatcher<TResult> implements ListenerTask<TResult> {

    public final Object lock = new Object();

    public final Executor executor;

    @GuardedBy("lock")
    @Nullable
    public OnSuccessListener<? super TResult> listener;

    public SuccessDispatcher(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(@NonNull Task<TResult> task) {
        // isSuccessful is false for failed, canceled or incomplete tasks, so this returns before
        // the lock is taken.
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new ListenerRunnable(this, task));
    }

}
