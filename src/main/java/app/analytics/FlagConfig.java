/*
 * Holds one flag's name, value and version, plus a mutable enabled switch, a read-only mark and a
 * last-update time.
 */
package app.analytics;

import androidx.annotation.Nullable;

public final class FlagConfig {

    @Nullable
    public final String flagName;

    @Nullable
    public final String flagValue;

    public final long version;

    public boolean enabled;

    public final boolean readOnly;

    public final long lastUpdated;

    /**
     * Short form, which creates an entry that is not read-only with lastUpdated 0.
     */
    public FlagConfig(@Nullable String flagName, @Nullable String flagValue, long version) {
        this(flagName, flagValue, version, false, 0);
    }

    public FlagConfig(@Nullable String flagName, @Nullable String flagValue, long version, boolean readOnly, long lastUpdated) {
        this.flagName = flagName;
        this.flagValue = flagValue;
        this.version = version;
        // Always starts false whatever the arguments; only a later assignment can turn it on.
        this.enabled = false;
        this.readOnly = readOnly;
        this.lastUpdated = lastUpdated;
    }
}
