/*
 * Memory cache of per-key data. It fills a miss by asking AppComponent to apply pending data or
 * load it, then reads the result from the component's dataCache.
 */
package app.analytics;

import androidx.collection.LruCache;

import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzpe;

public final class EventCache extends LruCache {
    public final AppComponent owner;

    public EventCache(AppComponent appComponent) {
        // Holds at most 20 entries, since each entry counts as size one by default.
        super(20);
        this.owner = appComponent;
    }

    @Override
    public final Object create(Object key) {
        String str = (String) key;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        AppComponent appComponent = this.owner;
        appComponent.ensureReady();
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        zzpe.zzc();
        // Returns null, so nothing is cached, when the cache flag is off or shouldLoad rejects the
        // key. Pending data is used instead of a fresh load when it is present and non-null.
        if (appComponent.measurement.config.getBoolean(null, Flags.configCacheEnabled) && appComponent.shouldLoad(str)) {
            if (appComponent.pendingData.containsKey(str) && appComponent.pendingData.get(str) != null) {
                appComponent.applyData(str, appComponent.pendingData.get(str));
            } else {
                appComponent.loadData(str);
            }
            return (zzc) appComponent.dataCache.snapshot().get(str);
        }
        return null;
    }
}
