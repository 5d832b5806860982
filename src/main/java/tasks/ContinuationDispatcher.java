/*
 * Links a source task to the dependent TaskImpl that continueWith, continueWithTask or
 * onSuccessTask returns. The mode field records which of the three created it: TaskImpl passes 0
 * for continueWith and 1 for continueWithTask, and the SuccessContinuation constructor fixes 2.
 * dispatch hands the finished source task to the executor, and the listener callbacks settle the
 * dependent task with a result, an exception or a cancellation.
 */
package tasks;

import java.util.concurrent.Executor;

import app.actions.OnSuccessTaskTag;
import app.actions.ContinueWithTaskTag;
import runnables.ListenerRunnable;

public final class ContinuationDispatcher<TResult, TContinuationResult> implements ListenerTask<TResult>, OnSuccessListener, OnFailureListener, OnCanceledListener {

    public final int mode;
    public final Executor executor;
    public final Object continuation;
    public final TaskImpl<TContinuationResult> task;

    public ContinuationDispatcher(Executor executor, Continuation continuation, TaskImpl task, int mode) {
        this.mode = mode;
        if(mode != 1) {
            this.executor = executor;
            this.continuation = continuation;
            this.task = task;
        } else {
            this.executor = executor;
            this.continuation = continuation;
            this.task = task;
        }
    }

    @Override
    public final void dispatch(final Task<TResult> task) {
        // Each mode picks a ListenerRunnable constructor. The null argument is cast to a tag type
        // only so that Java overload resolution selects the matching overload, so mode 1 picks the
        // ContinueWithTaskTag one.
        switch (mode){
            case 0:
                this.executor.execute(new ListenerRunnable(this, task));
                break;
            case 1:
                this.executor.execute(new ListenerRunnable(this, task, (ContinueWithTaskTag)null));
                break;
            default:
                this.executor.execute(new ListenerRunnable(this, task, (OnSuccessTaskTag)null));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        switch (mode){
            default:
                this.task.setException(exception);
                break;
            case 1:
                this.task.setException(exception);
                break;
        }
    }

    /**
     * Fixes mode 2, so dispatch takes the OnSuccessTaskTag branch.
     */
    public ContinuationDispatcher(Executor executor, SuccessContinuation continuation, TaskImpl task) {
        this.mode = 2;
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (mode){
            default:
                // Unchecked cast. setResult throws if the dependent task is already complete,
                // while trySetCanceled in onCanceled just returns false.
                this.task.setResult((TContinuationResult) obj);
                break;
            case 1:
                this.task.setResult((TContinuationResult) obj);
                break;
        }
    }

    @Override
    public void onCanceled() {
        switch (mode){
            default:
                this.task.trySetCanceled();
                break;
            case 1:
                this.task.trySetCanceled();
                break;
        }
    }
}
