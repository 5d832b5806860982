/*
 * Runs each command synchronously inside execute, so it finishes, or throws to the caller, before
 * execute returns.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Runs each command on the calling thread.
 */
public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
