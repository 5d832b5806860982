/*
 * Pairs an OnCompleteListener with the executor that should receive it. dispatch forwards the
 * finished task whatever its outcome, and does nothing once the listener field is null.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import runnables.ListenerRunnable;

public final class CompleteDispatcher<TResult> implements ListenerTask<TResult> {

    public final Object lock = new Object();
    public final Executor executor;

    @GuardedBy("lock")
    @Nullable
    public OnCompleteListener<TResult> listener;

    public CompleteDispatcher(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(@NonNull Task<TResult> task) {
        // Only the null check holds the lock, so the lock is released before execute is called.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new ListenerRunnable(this, task));
    }

}
