/*
 * Caches one long stored in SharedPreferences under a fixed key. The first getValue reads it once
 * and later calls return the cached copy, while setValue writes through and updates the cache.
 */
package app.analytics;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

public final class CachedLongPreference {

    public final com.google.android.gms.measurement.internal.PreferenceHost preferences;

    public final String key;

    public final long defaultValue;

    public boolean loaded;

    public long cachedValue;

    public CachedLongPreference(com.google.android.gms.measurement.internal.PreferenceHost preferences, String key,
            long defaultValue) {
        this.preferences = preferences;
        // Rejects a null or empty key at construction rather than on the first read.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @WorkerThread
    public final long getValue() {
        if (!loaded) {
            loaded = true;
            cachedValue = preferences.getPreferences()
                    .getLong(key, defaultValue);
        }
        return cachedValue;
    }

    @WorkerThread
    public final void setValue(long value) {
        SharedPreferences.Editor editor = preferences.getPreferences()
                .edit();
        editor.putLong(key, value);
        editor.apply();
        // loaded is left as it is, so if getValue has not run yet, its next call still reads the
        // preference.
        cachedValue = value;
    }
}
