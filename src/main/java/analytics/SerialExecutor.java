/*
 * Thread pool with no core threads and at most one worker, so queued tasks run one at a time; an
 * idle worker ends after 30 of the given units.
 */
package analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor extends ThreadPoolExecutor {
  public SerialExecutor(TimeUnit unit, BlockingQueue<Runnable> workQueue) {
    super(0, 1, 30L, unit, workQueue);
  }
}
