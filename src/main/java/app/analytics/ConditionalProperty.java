/*
 * Parcelable holder for a named UserAttributeParcel value plus its origin, timing values and three
 * optional EventParcel references, written as numbered fields 2 to 12. Most fields are mutable,
 * but triggerEvent, timeToLive and expiredEvent are final and can be set only through a
 * constructor. The copy constructor shares object references with its source. Reassigning a field
 * on the copy leaves the source alone, but mutating a shared UserAttributeParcel or EventParcel
 * affects both.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.ads.parcel.ParcelWriter;
import app.ads.parcel.ParcelableBase;

public final class ConditionalProperty extends ParcelableBase {
    public static final Parcelable.Creator<ConditionalProperty> CREATOR = new SettingsParcelCreator();
    public boolean active;
    public long creationTimestamp;
    @Nullable
    public final EventParcel expiredEvent;
    @Nullable
    public String name;
    public String origin;
    @Nullable
    public EventParcel timedOutEvent;
    public final long timeToLive;
    @Nullable
    public final EventParcel triggerEvent;
    @Nullable
    public String triggerEventName;
    public long triggerTimeout;
    public UserAttributeParcel value;

    /**
     * Shallow copy. The value and the three EventParcel references are shared with the source
     * object, not duplicated.
     */
    public ConditionalProperty(ConditionalProperty conditionalProperty) {
        this.name = conditionalProperty.name;
        this.origin = conditionalProperty.origin;
        this.value = conditionalProperty.value;
        this.creationTimestamp = conditionalProperty.creationTimestamp;
        this.active = conditionalProperty.active;
        this.triggerEventName = conditionalProperty.triggerEventName;
        this.triggerEvent = conditionalProperty.triggerEvent;
        this.triggerTimeout = conditionalProperty.triggerTimeout;
        this.timedOutEvent = conditionalProperty.timedOutEvent;
        this.timeToLive = conditionalProperty.timeToLive;
        this.expiredEvent = conditionalProperty.expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // No field is skipped by a null check here, unlike the optional fields of AppInfoRecord.
        // How a null string or parcelable is written is left to ParcelWriter, called with false as
        // its last argument.
        int dataSize = ParcelWriter.writeHeader(out, 20293);
        ParcelWriter.writeString(out, 2, this.name, false);
        ParcelWriter.writeString(out, 3, this.origin, false);
        // value travels as a nested parcelable under field 4, using the same flags the caller
        // passed in.
        ParcelWriter.writeParcelable(out, 4, this.value, flags, false);
        // 524293 = 8 × 65536 + 5: field 5 in the low half and the 8-byte width of
        // creationTimestamp in the high half.
        out.writeInt(524293);
        out.writeLong(this.creationTimestamp);
        // active travels as an int, 1 or 0, under 262150 = 4 × 65536 + 6.
        out.writeInt(262150);
        out.writeInt(this.active ? 1 : 0);
        ParcelWriter.writeString(out, 7, this.triggerEventName, false);
        ParcelWriter.writeParcelable(out, 8, this.triggerEvent, flags, false);
        out.writeInt(524297);
        out.writeLong(this.triggerTimeout);
        ParcelWriter.writeParcelable(out, 10, this.timedOutEvent, flags, false);
        out.writeInt(524299);
        out.writeLong(this.timeToLive);
        ParcelWriter.writeParcelable(out, 12, this.expiredEvent, flags, false);
        ParcelWriter.endSize(out, dataSize);
    }

    /**
     * Stores each argument as given with no validation. name, triggerEventName and the three
     * events may be null, and origin and value are not checked either.
     */
    public ConditionalProperty(@Nullable String name, String origin, UserAttributeParcel value, long creationTimestamp, boolean active, @Nullable String triggerEventName, @Nullable EventParcel triggerEvent, long triggerTimeout, @Nullable EventParcel timedOutEvent, long timeToLive, @Nullable EventParcel expiredEvent) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerEvent = triggerEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
