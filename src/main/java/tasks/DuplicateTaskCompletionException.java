/*
 * An IllegalStateException subtype, so catching IllegalStateException also catches a repeated
 * completion.
 */
package tasks;

/**
 * Thrown when a task that is already complete is completed again.
 */
public class DuplicateTaskCompletionException extends IllegalStateException {
    public DuplicateTaskCompletionException(String message, Throwable cause) {
        super(message, cause);
    }
}
