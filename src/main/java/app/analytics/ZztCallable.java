/*
 * Callable that builds a new zzt from the component's config on each call, so every call returns a
 * fresh instance.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzt;

import java.util.concurrent.Callable;

public final class ZztCallable implements Callable {
    public final AppComponent service;

    public ZztCallable(final AppComponent service) {
        this.service = service;
    }

    @Override
    public final Object call() {
        return new zzt(service.config);
    }
}
