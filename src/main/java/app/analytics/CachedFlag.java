/*
 * Resolves a flag's value in a fixed order. A non-null override wins; with no app context the
 * default is returned. On the main thread the last cached value is returned, or the default if
 * nothing is cached. Off the main thread, every flag in Flags.allFlags is first refreshed from its
 * loader, and then this flag's loader is queried directly. The shared staticLock guards the cache
 * writes and the main-thread read across all flags.
 */
package app.analytics;

import androidx.annotation.GuardedBy;
import appcontext.AppContextHolder;

public final class CachedFlag<V> {
    public static final Object staticLock = new Object();
    public final V defaultValue;
    public final String flagName;
    public final ValueSupplier<V> loader;
    public final V testValue;
    public final Object cachingLock = new Object();

    @GuardedBy("cachingLock")
    public volatile V cachedValue = null;

    public CachedFlag(String flagName, Object defaultValue, Object testValue, ValueSupplier loader) {
        this.flagName = flagName;
        this.defaultValue = (V) defaultValue;
        this.testValue = (V) testValue;
        this.loader = loader;
    }

    public final V getValue(V overrideValue) {
        synchronized (this.cachingLock) {
        }
        if (overrideValue != null) {
            return overrideValue;
        }
        if (AppContextHolder.context == null) {
            return this.defaultValue;
        }
        synchronized (staticLock) {
            // On the main thread no loader is called, so its result depends entirely on an earlier
            // worker-thread refresh.
            if (ThreadUtils.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        // A SecurityException from any loader ends the loop early, so the flags after it keep
        // their previous cached values.
        try {
            // Refresh the cached value of every registered flag.
            for (CachedFlag cachedFlag : Flags.allFlags) {
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                // If there is no loader or it throws IllegalStateException, value stays null. The
                // flag's cache is then reset to null, and main-thread reads fall back to the
                // default.
                Object value = null;
                try {
                    ValueSupplier flagSupplier = cachedFlag.loader;
                    if (flagSupplier != null) {
                        value = flagSupplier.get();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (staticLock) {
                    cachedFlag.cachedValue = value;
                }
            }
        } catch (SecurityException ignored) {
        }
        if (this.loader == null) {
            return this.defaultValue;
        }
        // This calls the loader again rather than reading the value just cached, so the result is
        // fresh.
        try {
            return this.loader.get();
        } catch (SecurityException ignored) {
            return this.defaultValue;
        } catch (IllegalStateException ignored) {
            return this.defaultValue;
        }
    }
}
