package com.my.target;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class PeriodicTaskRunner {

	@NonNull
	public static final PeriodicTaskRunner DEFAULT = new PeriodicTaskRunner(1000);

	@NonNull
	private final WeakHashMap<Runnable, Boolean> tasks = new WeakHashMap<>();

	@NonNull
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	@NonNull
	private final Runnable tickRunnable = () -> tick(this);

	private final int intervalMs;

	private PeriodicTaskRunner(int intervalMs) {
		this.intervalMs = intervalMs;
	}

	@NonNull
	public static PeriodicTaskRunner create(int durationMs) {
		return new PeriodicTaskRunner(durationMs);
	}

	public static void tick(PeriodicTaskRunner runner) {
		runner.runTasks();
	}

	// Runs a snapshot of the registered tasks and reschedules while any remain.
	private void runTasks() {
		synchronized (this) {
			// Iterating over a copy lets tasks add or remove tasks while running without a
			// ConcurrentModificationException.
			Set<Runnable> currentTasks = new HashSet<>(tasks.keySet());
			for (Runnable task : currentTasks) {
				task.run();
			}
			if (tasks.keySet().size() > 0) {
				scheduleNext();
			}
		}
	}

	final private void scheduleNext() {
		mainHandler.postDelayed(tickRunnable, intervalMs);
	}

	@AnyThread
	public void addTask(@NonNull Runnable task) {
		synchronized (this) {
			int oldSize = tasks.size();
			Boolean existingTask = tasks.put(task, true);
			// Only the first task into an empty map starts the tick chain; later tasks join the
			// pending one. A tick still pending for tasks since collected is dropped first.
			if (existingTask == null && oldSize == 0) {
				mainHandler.removeCallbacks(tickRunnable);
				scheduleNext();
			}
		}
	}

	@AnyThread
	public void removeTask(@NonNull Runnable task) {
		synchronized (this) {
			tasks.remove(task);
			if (tasks.size() == 0) {
				// Cancels the pending tick, so an empty runner never wakes.
				mainHandler.removeCallbacks(tickRunnable);
			}
		}
	}
}
