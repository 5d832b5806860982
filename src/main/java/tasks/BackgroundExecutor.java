/*
 * Hands each command to a cached thread pool, which reuses idle threads and starts new ones when
 * all are busy, so commands never wait in a queue.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each command on a shared pool of background threads.
 */
public final class BackgroundExecutor implements Executor {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
