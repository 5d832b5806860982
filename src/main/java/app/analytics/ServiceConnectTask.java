package app.analytics;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.naiaxkwkxyjgong_2;

import java.util.Objects;

public final class ServiceConnectTask
		implements Runnable {
	
	
	public final int taskType;
	
	
	public final ComponentHolder owner;
	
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
		naiaxkwkxyjgong_2 managementService;
		// taskType 0 passes an AppMeasurementService component, built with the service's context,
		// to switch_; any other value clears new_ before native_() runs.
		switch (taskType) {
			default:
				managementService = owner.measurementService;
				managementService.new_ = null;
				managementService.native_();
				break;
			case 0:
				
				managementService = owner.measurementService;
				Context context = managementService.do__2.do__2;
				Objects.requireNonNull(this.owner.measurementService.do__2);
				naiaxkwkxyjgong_2.switch_(managementService, new ComponentName(context,
						("com.google.android.gms.measurement.AppMeasurementService")));
				break;
			
		}
		
	}
	
}
