/*
 * Each implementation decides from the finished task's state whether its listener runs.
 */
package tasks;

import androidx.annotation.NonNull;

/**
 * A listener waiting in a CompletionQueue; dispatch runs it for the completed task.
 */
public interface ListenerTask<TResult> {
    void dispatch(@NonNull Task<TResult> task);
}
