/*
 * Gives a host component one-time setup. Construction bumps the host's created count, and
 * initialize runs onInitialize once, then bumps the initialized count and sets the flag.
 */
package app.analytics;

public abstract class LazyInitializer extends HostBinding {

    public boolean initialized;

    public LazyInitializer(AppGuard host) {
        super(host);
        this.host.componentsCreated++;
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
        onInitialize();
        this.host.componentsInitialized++;
        // Set only after onInitialize returns, so checkInitialized throws inside onInitialize, and
        // a throwing onInitialize leaves the component uncounted.
        initialized = true;
    }

    public abstract boolean onInitialize();
}
