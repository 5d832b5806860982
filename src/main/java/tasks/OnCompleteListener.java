package tasks;

import androidx.annotation.NonNull;

/**
 * CompleteDispatcher dispatches to this whatever the outcome: success, failure or cancellation.
 */
public interface OnCompleteListener<TResult> {
    /**
     * Handles the completion of a Task.
     *
     * @param task the result of an asynchronous operation.
     */
    void onComplete(@NonNull Task<TResult> task);
}
