/*
 * Callback that turns a successful result into a new task, which must not be null.
 */
package tasks;

import androidx.annotation.NonNull;

public interface SuccessContinuation<TResult, TContinuationResult> {
    @NonNull
    Task<TContinuationResult> then(TResult tResult) throws Exception;
}
