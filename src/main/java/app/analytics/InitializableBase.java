/*
 * Base for measurement components that may be initialized at most once. Each construction adds one
 * to the app's created-component count, and each successful initialization adds one to its
 * initialized count. Callers use either initialize(), which runs the onInitialize hook first, or
 * tryInitialize(), which marks the instance initialized only when the subclass reports no
 * initialization elsewhere. requireInitialized() guards later use.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.MeasurementComponent;
import com.google.android.gms.measurement.internal.Service;

public abstract class InitializableBase extends MeasurementComponent {
	
	
	public boolean initialized;
	
	public InitializableBase(Service service) {
		super(service, 0);
		this.app.componentsCreated++;
	}
	
	public final void requireInitialized() {
		if (!isInitialized()) {
			throw new IllegalStateException("Not initialized");
		}
	}
	
	public final void tryInitialize() {
		if (this.initialized) {
			throw new IllegalStateException("Can't initialize twice");
		}
		// If the subclass reports initialization elsewhere, nothing is counted and the flag stays
		// false, so a later initialize() call is still allowed.
		if (!isInitializedElsewhere()) {
			this.app.componentsInitialized.incrementAndGet();
			this.initialized = true;
		}
	}
	
	public final void initialize() {
		if (this.initialized) {
			throw new IllegalStateException("Can't initialize twice");
		}
		onInitialize();
		this.app.componentsInitialized.incrementAndGet();
		this.initialized = true;
	}
	
	// Hook run by initialize() before the instance is marked initialized.
	public void onInitialize() {
	}
	
	public abstract boolean isInitializedElsewhere();
	
	public final boolean isInitialized() {
		if (this.initialized) {
			return true;
		}
		return false;
	}
	
}
