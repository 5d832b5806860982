/*
 * Runnable that performs one of two actions on the AppMeasurementService held by a
 * ComponentHolder. The task type, fixed at construction, chooses the action, so one class can be
 * queued for both jobs.
 */
package app.analytics;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.AppMeasurementService;

import java.util.Objects;

public final class ServiceConnectTask
		implements Runnable {
	
	
	public final int taskType;
	
	
	public final ComponentHolder owner;
	
	/**
	 * The owner is stored the same way for every task type, and only run() branches on the type.
	 */
	public ServiceConnectTask(ComponentHolder managerHolder, int taskType) {
		
		this.taskType = taskType;
		if (this.taskType != 1) {
			this.owner = managerHolder;
		} else {
			this.owner = managerHolder;
		}
		
	}
	
	@Override
	public final void run() {
		AppMeasurementService managementService;
		// taskType 0 passes an AppMeasurementService component, built with the service's context,
		// to switch_; any other value clears connection before native_() runs.
		switch (taskType) {
			default:
				managementService = owner.measurementService;
				managementService.connection = null;
				managementService.native_();
				break;
			case 0:
				
				managementService = owner.measurementService;
				Context context = managementService.app.context;
				Objects.requireNonNull(this.owner.measurementService.app);
				// ComponentName(context, className) takes its package from the service's own app
				// context, so the target is the AppMeasurementService class inside this app's
				// package rather than another app's.
				AppMeasurementService.switch_(managementService, new ComponentName(context,
						("com.google.android.gms.measurement.AppMeasurementService")));
				break;
			
		}
		
	}
	
}
