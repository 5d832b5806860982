/*
 * Task listener holding a fixed tracker and a result delegate.
 */
package app.view;

import app.queue.BaseTask;
import app.queue.TaskTracker;
import app.result.TaskResult;

public class TrackerCallback implements BaseTask.Listener {
    public final TaskTracker tracker;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public TaskResult delegate;

    public TrackerCallback(TaskTracker tracker) {
        this.tracker = tracker;
    }
}
