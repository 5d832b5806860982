/*
 * Single-method cancellation callback; ContinuationDispatcher implements it to cancel its
 * dependent task.
 */
package tasks;

public interface OnCanceledListener {
    void onCanceled();
}
