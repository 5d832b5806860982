/*
 * Task continuation that unwraps a successful task's Bundle result and turns any unsuccessful task
 * into an IOException carrying the task's exception as its cause.
 */
package app.ads.tasks;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import tasks.Continuation;
import tasks.Task;

public final class BundleParser implements Continuation {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final BundleParser INSTANCE = new BundleParser();

    @Override
    public final Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            String.valueOf(task.getException());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
