/*
 * Holds the state of one asynchronous operation: completed, result and exception are guarded by
 * lock, and cancelled is volatile. The task completes once, through setResult, setException or
 * trySetCanceled. Each of these updates the state under lock and then drains listenerQueue outside
 * it. Every add and continue method enqueues a dispatcher and then calls dispatchCompletion. A
 * dispatcher added before completion waits for the setter's drain, while one added afterwards is
 * drained at once. Continuation methods return a fresh TaskImpl that their ContinuationDispatcher
 * completes.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class TaskImpl<TResult>
        extends Task<TResult> {

    public final Object lock = new Object();

    public final CompletionQueue<TResult> listenerQueue = new CompletionQueue<>();

    @GuardedBy("lock")
    public boolean completed;

    /**
     * Written under lock in trySetCanceled but read without it in isCanceled; volatile makes that
     * unlocked read see the latest write.
     */
    public volatile boolean cancelled;

    @Nullable
    @GuardedBy("lock")
    public TResult result;

    @GuardedBy("lock")
    public Exception exception;

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(
            @NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {

        CompleteDispatcher<TResult> dispatcher = new CompleteDispatcher<>(executor, listener);
        listenerQueue.add(dispatcher);
        // Enqueue happens before the completion check. If the task completes between these lines,
        // the setter's drain picks up the dispatcher. If it had already completed, this drain
        // does. While another drain is running, drain returns at once, and the running drain keeps
        // polling until the queue is empty.
        dispatchCompletion();
        return this;
    }

    @Override
    public <X extends Throwable> TResult getResult(@NonNull Class<X> valueType) throws X {
        synchronized (lock) {
            Preconditions.checkState(completed, "Task is not yet complete");
            if (cancelled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (valueType.isInstance(exception)) {
                throw valueType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    @NonNull
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Continuation<TResult, TContinuationResult> continuation) {
        // Without an explicit executor, continuations go to TaskExecutors.DIRECT_EXECUTOR.
        return continueWith(TaskExecutors.DIRECT_EXECUTOR, continuation);
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A task completed by setResult(null) counts as successful; one completed by
            // setException or trySetCanceled does not.
            return (completed && !cancelled && exception == null);
        }
    }

    @NonNull
    @Override
    public Task<TResult> addOnCanceledListener(
            @NonNull Executor executor, @NonNull OnCanceledListener listener) {
        listenerQueue.add(new CanceledDispatcher<>(executor, listener));
        dispatchCompletion();
        return this;
    }

    @NonNull
    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            @NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        ContinuationDispatcher<TResult, TContinuationResult> dispatcher =
                new ContinuationDispatcher<>(executor, continuation, task, 1);
        listenerQueue.add(dispatcher);
        dispatchCompletion();
        return task;
    }

    @Override
    @NonNull
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {

        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        ContinuationDispatcher<TResult, TContinuationResult> dispatcher =
                new ContinuationDispatcher<>(executor, continuation, task);
        listenerQueue.add(dispatcher);
        dispatchCompletion();
        return task;
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(
            @NonNull Executor executor, @NonNull OnFailureListener listener) {

        listenerQueue.add(new FailureDispatcher<>(executor, listener));
        dispatchCompletion();
        return this;
    }

    @Override
    @NonNull
    public Task<TResult> addOnSuccessListener(
            @NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {

        listenerQueue.add(new SuccessDispatcher<>(executor, listener));
        dispatchCompletion();
        return this;
    }

    @Override
    @NonNull
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        ContinuationDispatcher<TResult, TContinuationResult> dispatcher =
                new ContinuationDispatcher<>(executor, continuation, task, 0);
        listenerQueue.add(dispatcher);
        dispatchCompletion();
        return task;
    }

    @Nullable
    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            Preconditions.checkState(completed, "Task is not yet complete");
            if (cancelled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isCanceled() {
        return cancelled;
    }

    /**
     * Sets the result of this task.
     *
     * Setting the result on an already-completed Task will cause an exception.
     *
     * @param result that the Task was resolved with
     */
    public void setResult(@Nullable TResult result) {
        synchronized (lock) {
            // Throws DuplicateTaskCompletionException before any field changes if the task is
            // already complete, so the first outcome stays.
            checkCompletedLocked();
            completed = true;
            this.result = result;
        }
        // Drained after the lock is released, so listener dispatch does not run while holding it.
        listenerQueue.drain(this);
    }

    /**
     * Sets an exception as the reason the task is complete.
     *
     * Setting the exception requires a non-null {@link Exception}.
     *
     * @param exception that the Task was rejected with
     */
    public void setException(@NonNull Exception exception) {
        // Checked before the lock is taken, so a null exception throws without marking the task
        // complete.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            checkCompletedLocked();
            completed = true;
            this.exception = exception;
        }
        listenerQueue.drain(this);
    }

    /**
     * Marks this task as cancelled.
     *
     * @return false if this task has already been completed.
     */
    public boolean trySetCanceled() {
        // Unlike setResult and setException, a second completion here returns false instead of
        // throwing.
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            cancelled = true;
        }
        listenerQueue.drain(this);
        return true;
    }

    /** Throws if this task has already been completed, describing how it was completed. */
    @GuardedBy("lock")
    public void checkCompletedLocked() {
        if (completed) {
            IllegalStateException duplicate;
            // Java monitors are reentrant, so isComplete, getException, isSuccessful and getResult
            // can take lock again while the caller already holds it.
            if (isComplete()) {
                Exception failure = getException();
                String reason;
                if (failure != null) {
                    reason = "failure";
                } else if (isSuccessful()) {
                    // For a task completed with result 42, the message becomes "Complete with:
                    // result 42". getResult cannot throw here because the exception is null and
                    // isSuccessful has already ruled out cancellation.
                    reason = "result ".concat(String.valueOf(getResult()));
                } else if (isCanceled()) {
                    reason = "cancellation";
                } else {
                    reason = "unknown issue";
                }
                duplicate = new DuplicateTaskCompletionException("Complete with: ".concat(reason), failure);
            } else {
                duplicate = new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
            }
            throw duplicate;
        }
    }

    /** Notifies listeners for completion if the task is complete. */
    public void dispatchCompletion() {
        // An incomplete task returns without draining; its dispatchers stay queued until
        // setResult, setException or trySetCanceled drains them.
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }

        listenerQueue.drain(this);
    }
}
