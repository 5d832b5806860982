/*
 * Base for components that belong to a shared service: each is counted on creation and goes
 * through a single guarded initialize step that subclasses supply through initializeImpl.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.Service;

public abstract class AbstractInitializable extends ServiceWrapper {
    public boolean initialized;

    public AbstractInitializable(Service service) {
        super(service);
        this.service.componentsCreated++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A false return means success: only then are the flag set and the service's initialized
        // count bumped, while true leaves initialize callable again.
        if (!initializeImpl()) {
            service.componentsInitialized.incrementAndGet();
            initialized = true;
        }
    }

    public abstract boolean initializeImpl();
}
