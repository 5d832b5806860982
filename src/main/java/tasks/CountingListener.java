package tasks;

/**
 * Hears every outcome of a task: success, failure or cancellation.
 */
public interface CountingListener extends OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
}
