/*
 * Runnable that updates a ScreenTracker: type 0 copies lastNonAutoScreen into lastScreen, and any
 * other type clears lastNonAutoScreen.
 */
package app.analytics;

public final class TargetRunnable
		implements Runnable {
	
	
	public final int taskType;
	
	
	public final ScreenTracker target;
	
	public TargetRunnable(ScreenTracker tracker, int taskType) {
		
		this.taskType = taskType;
		if (this.taskType != 1) {
			this.target = tracker;
		} else {
			this.target = tracker;
		}
		
	}
	
	@Override
	public final void run() {
		switch (taskType) {
			default:
				
				// If a clearing task runs before a type 0 task, the later copy sets lastScreen to
				// null.
				this.target.lastNonAutoScreen = null;
				break;
			case 0:
				
				target.lastScreen = target.lastNonAutoScreen;
				break;
			
		}
		
	}
	
	
}
