/*
 * Runs a supplied callback and returns the value it produces.
 */
package app.task;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface TaskRunner {
    interface Callback<T> {
        T execute();
    }

    <T> T runTask(Callback<T> task);
}
