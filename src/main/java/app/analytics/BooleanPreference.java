/*
 * Wraps one boolean entry in the host's SharedPreferences, reading it once on first get into the
 * value field and writing through on set, so later reads come from memory.
 */
package app.analytics;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.PreferenceHost;

/**
 * Boolean preference that caches the preference value in memory.
 */
public final class BooleanPreference {
  public final PreferenceHost storage;
  public final String key;
  public final boolean defaultValue;

  public boolean loaded;
  public boolean value;

  public BooleanPreference(PreferenceHost storage, String key, boolean defaultValue) {
    this.storage = storage;
    // Throws on a null or empty key before the key field is assigned.
    Preconditions.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @WorkerThread
  public final void set(boolean value) {
    SharedPreferences.Editor lock = storage.preferences().edit();
    lock.putBoolean(this.key, value);
    // apply updates the in-memory preferences at once and saves to disk later; set leaves loaded
    // false, so a first get afterwards still rereads and sees the new value.
    lock.apply();

    this.value = value;
  }

  @WorkerThread
  public final boolean get() {
    if (!this.loaded) {
      this.loaded = true;
      this.value = storage.preferences().getBoolean(this.key, this.defaultValue);
    }

    return this.value;
  }
}
