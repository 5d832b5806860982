/*
 * Holds one analytics event as an immutable value and converts it to and from EventParcel. The
 * params Bundle is never null, and toRaw hands the parcel a new Bundle built from it, so the
 * parcel and this event do not hold the same Bundle object.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An event with an origin, a name, its params and a timestamp.
 */
public final class AppEvent {

    @NonNull
    public final String origin;

    @NonNull
    public final String name;

    @NonNull
    public final Bundle params;

    public final long timestamp;

    public AppEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle params,
            long timestamp) {
        this.origin = origin;
        this.name = name;
        // A null params argument becomes an empty Bundle, which keeps the NonNull promise on the
        // field.
        this.params = params == null ? new Bundle() : params;
        this.timestamp = timestamp;
    }

    public static AppEvent fromRaw(EventParcel raw) {
        return new AppEvent(raw.origin, raw.name, raw.params.copyBundle(), raw.timestamp);
    }

    public final EventParcel toRaw() {
        return new EventParcel(origin, new EventParams(new Bundle(params)), name, timestamp);
    }

    @Override
    public final String toString() {
        String name = this.name;
        String origin = this.origin;
        String paramsString = params.toString();
        int lenA = String.valueOf(name).length();
        int lenB = String.valueOf(origin).length();
        // The 21 reserves room for the literals "origin=" (7), ",name=" (6) and ",params=" (8).
        StringBuilder string = new StringBuilder(paramsString.length() + (lenA + 21 + lenB));
        textutil.PathJoiner.join(string, "origin=", origin, ",name=", name);
        return textutil.Strings.build(string, ",params=", paramsString);
    }
}
