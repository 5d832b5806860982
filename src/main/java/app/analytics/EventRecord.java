/*
 * Immutable event holding a name, origin, value, timestamp and payload; the constructor validates
 * its inputs before assigning any field.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class EventRecord {
    public final String name;
    public final String origin;
    public final String value;
    public final long timestamp;
    public final Object payload;

    /**
     * name and value must be non-empty, since checkNotEmpty throws IllegalArgumentException on
     * null or "". A null payload throws NullPointerException with message "null reference". origin
     * is not checked.
     */
    public EventRecord(final String name, final String origin, final String value, final long timestamp, final Object payload) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(value);
        Objects.requireNonNull(payload, "null reference");
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
