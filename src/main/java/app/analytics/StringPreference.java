/*
 * Caches one string entry, under a fixed non-empty key, of the SharedPreferences that a
 * PreferenceHost supplies. Storage is read only on first access, and each write updates both
 * storage and the cache.
 */
package app.analytics;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.PreferenceHost;

public final class StringPreference {
    public boolean loaded;
    public final String key;
    public final PreferenceHost owner;
    public String value;

    public StringPreference(final PreferenceHost preferenceHost, final String key) {
        this.owner = preferenceHost;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    @WorkerThread
    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.owner.getPreferences().getString(this.key, null);
        }
        return this.value;
    }

    @WorkerThread
    public final void setValue(final String value) {
        final SharedPreferences.Editor edit = this.owner.getPreferences().edit();
        edit.putString(this.key, value);
        edit.apply();
        this.value = value;
    }
}
