/*
 * Carries one completed task and the dispatcher that was waiting on it; run does that dispatcher's
 * work. Listener kinds call the dispatcher's listener under its lock. Continuation kinds compute a
 * result or a follow-up task and settle the dispatcher's own task, using the dispatcher itself as
 * the success, failure and cancel listener.
 */
package runnables;

import java.util.concurrent.CancellationException;

import app.actions.OnSuccessTaskTag;
import app.actions.ContinueWithTaskTag;
import tasks.CompleteDispatcher;
import tasks.Continuation;
import tasks.ContinuationDispatcher;
import tasks.SuccessContinuation;
import tasks.SuccessDispatcher;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.RuntimeExecutionException;

/**
 * What a dispatcher hands to its executor: calls the listener or continuation for the completed
 * task. The constructor chosen says which: a completion or success listener, or a continuation of
 * continueWith, continueWithTask (ContinueWithTaskTag) or onSuccessTask (OnSuccessTaskTag).
 */
public final class ListenerRunnable implements Runnable {
    /**
     * The kind decides how run casts dispatcher; each public constructor pairs one dispatcher type
     * with one kind.
     */
    private static final int COMPLETE = 0, SUCCESS = 1, CONTINUE = 2, CONTINUE_TASK = 3, SUCCESS_TASK = 4;

    private final Object dispatcher;
    private final Task task;
    private final int kind;

    public ListenerRunnable(CompleteDispatcher dispatcher, Task task) {
        this(dispatcher, task, COMPLETE);
    }

    public ListenerRunnable(SuccessDispatcher dispatcher, Task task) {
        this(dispatcher, task, SUCCESS);
    }

    public ListenerRunnable(ContinuationDispatcher dispatcher, Task task) {
        this(dispatcher, task, CONTINUE);
    }

    public ListenerRunnable(ContinuationDispatcher dispatcher, Task task, ContinueWithTaskTag withTask) {
        this(dispatcher, task, CONTINUE_TASK);
    }

    public ListenerRunnable(ContinuationDispatcher dispatcher, Task task, OnSuccessTaskTag onSuccess) {
        this(dispatcher, task, SUCCESS_TASK);
    }

    private ListenerRunnable(Object dispatcher, Task task, int kind) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == COMPLETE) {
            CompleteDispatcher complete = (CompleteDispatcher) dispatcher;
            // The null check and the call both hold the dispatcher's lock, so a listener cleared
            // under that lock is not called afterward.
            synchronized (complete.lock) {
                if (complete.listener != null) {
                    complete.listener.onComplete(task);
                }
            }
        } else if (kind == SUCCESS) {
            SuccessDispatcher success = (SuccessDispatcher) dispatcher;
            synchronized (success.lock) {
                if (success.listener != null) {
                    success.listener.onSuccess(task.getResult());
                }
            }
        } else {
            runContinuation((ContinuationDispatcher) dispatcher);
        }
    }

    private void runContinuation(ContinuationDispatcher next) {
        // A plain continueWith never runs its continuation on a canceled task; the cancel passes
        // straight on to the next task.
        if (kind == CONTINUE && task.isCanceled()) {
            next.task.trySetCanceled();
            return;
        }
        try {
            if (kind == CONTINUE) {
                next.task.setResult(((Continuation) next.continuation).then(task));
                return;
            }
            // continueWithTask hands the whole task to the continuation, while onSuccessTask hands
            // over only its result.
            Task followUp = kind == CONTINUE_TASK
                    ? (Task) ((Continuation) next.continuation).then(task)
                    : ((SuccessContinuation) next.continuation).then(task.getResult());
            if (followUp == null) {
                next.onFailure(new NullPointerException("Continuation returned null"));
                return;
            }
            // The next dispatcher hears the follow-up's outcome, and the direct executor relays it
            // on the thread that completes the follow-up.
            followUp.addOnSuccessListener(TaskExecutors.DIRECT_EXECUTOR, next);
            followUp.addOnFailureListener(TaskExecutors.DIRECT_EXECUTOR, next);
            followUp.addOnCanceledListener(TaskExecutors.DIRECT_EXECUTOR, next);
        } catch (RuntimeExecutionException e) {
            // A wrapped failure is unwrapped, so the next task fails with the cause when that
            // cause is an Exception and with the wrapper otherwise.
            next.onFailure(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        } catch (CancellationException e) {
            next.onCanceled();
        } catch (Exception e) {
            next.onFailure(e);
        }
    }
}
