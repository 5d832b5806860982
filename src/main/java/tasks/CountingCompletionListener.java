/*
 * Collects the outcomes of a fixed number of tasks and completes one Void TaskImpl once every
 * expected callback has arrived. Each callback bumps its counter under lock and then calls
 * checkDone. checkDone completes the task only when the three counters sum to totalCount. A stored
 * failure wins over a cancellation, and a cancellation wins over success.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

/** Implementation of {@link CountingListener} that counts how often its listeners got called. */
public final class CountingCompletionListener implements CountingListener {

    public final Object lock = new Object();

    public final int totalCount;

    @GuardedBy("lock")
    public int failureCount;

    @GuardedBy("lock")
    public int canceledCount;

    @GuardedBy("lock")
    public int successCount;

    @GuardedBy("lock")
    public boolean canceled;

    @GuardedBy("lock")
    public Exception exception;

    public final TaskImpl<Void> taskCompletionSource;

    public CountingCompletionListener(int totalCount, TaskImpl<Void> taskCompletionSource) {
        this.totalCount = totalCount;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (lock) {
            successCount++;
            checkDone();
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            canceledCount++;
            canceled = true;
            checkDone();
        }
    }

    @GuardedBy("lock")
    public void checkDone() {
        // With totalCount 3, two successes and one failure sum to 3, so the task fails with "1 out
        // of 3 underlying tasks failed" and the stored exception as its cause. Calls past that sum
        // no longer match and complete nothing.
        if (successCount + failureCount + canceledCount == totalCount) {
            if (exception != null) {
                taskCompletionSource.setException(new ExecutionException(new StringBuilder(54).append(failureCount).append(" out of ").append(totalCount).append(" underlying tasks failed").toString(), exception));
            } else if (canceled) {
                taskCompletionSource.trySetCanceled();
            } else {
                taskCompletionSource.setResult(null);
            }
        }
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        synchronized (lock) {
            failureCount++;
            // Overwritten on each failure, so only the most recent exception becomes the cause.
            this.exception = exception;
            checkDone();
        }
    }

}
