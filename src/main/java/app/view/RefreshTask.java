package app.view;

import app.queue.QueuedTask;

public class RefreshTask implements Runnable {
    public final TrackerOwner runner;

    public RefreshTask(TrackerOwner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        // Hands the owner's callback to its tracker as a new queued task.
        TrackerCallback callback = runner.trackerCallback;
        // The callback is read from the owner at run time, not captured when this task was built.
        callback.tracker.submit(new QueuedTask(callback));
    }
}
