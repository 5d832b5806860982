package tasks;

import androidx.annotation.NonNull;

/**
 * ContinuationDispatcher implements this to copy a failure onto its continuation task.
 */
public interface OnFailureListener {
    /**
     * Handles the failure of a Task.
     *
     * @param e the exception
     */
    void onFailure(@NonNull Exception e);
}
