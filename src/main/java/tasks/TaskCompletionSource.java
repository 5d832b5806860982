package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

public class TaskCompletionSource<TResult> {

    public final TaskImpl<TResult> task = new TaskImpl<>();

    /**
     * Attempts to set the result of this Task. If the Task already has a result, then it does not
     * change and this method will return false.
     *
     * @param result for the task
     * @return true if the Task result was set. false if the Task already has a result.
     */
    public boolean trySetResult(@Nullable TResult result) {
        // Unlike setResult, this returns false instead of throwing if any completion already
        // happened. The flag and value are written together under the task's own lock.
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.result = result;
        }
        // Drained after the lock is released, as TaskImpl does.
        task.listenerQueue.drain(task);
        return true;
    }

    /**
     * Attempts to set an exception as the reason the task is complete. If the Task already has a
     * result or exception, then it does not change and this method will return false.
     *
     * @param exception for the task
     * @return true if the Task result was set. false if the Task already has a result.
     */
    public boolean trySetException(@NonNull Exception exception) {
        // Checked before locking, so a null exception never completes the task.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.exception = exception;
        }
        task.listenerQueue.drain(task);
        return true;
    }

}
