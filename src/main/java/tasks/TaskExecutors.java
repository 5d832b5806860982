/*
 * Holds two shared executors; TaskImpl.continueWith without an executor uses DIRECT_EXECUTOR.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    @NonNull
    public static final Executor DIRECT_EXECUTOR = new DirectExecutor();
    public static final Executor BACKGROUND_EXECUTOR = new BackgroundExecutor();
}
