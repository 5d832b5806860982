/*
 * Unchecked exception that carries a message and an underlying cause.
 */
package app.task;

public class TaskException extends RuntimeException {
    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
