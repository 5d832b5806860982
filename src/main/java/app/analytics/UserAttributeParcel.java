/*
 * Parcelable user attribute holding a name, timestamp, origin and a value in one of three nullable
 * slots: long, double or string. Writing goes through UserAttributeCreator, and getValue returns
 * whichever slot is set.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.ads.parcel.ParcelableBase;

public final class UserAttributeParcel extends ParcelableBase {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeCreator();
    /**
     * Decides how the full constructor fills doubleValue. The value-based constructors always set
     * it to 2.
     */
    public final int type;
    public final String name;
    public final long timestamp;
    @Nullable public final Long longValue;
    @Nullable public final Double doubleValue;
    @Nullable public final String stringValue;
    public final String origin;

    /**
     * For type 1 the double comes from floatValue and the doubleValue argument is ignored. For any
     * other type, doubleValue is used directly and floatValue is ignored.
     */
    public UserAttributeParcel(int type, String name, long timestamp, @Nullable Long longValue, Float floatValue, @Nullable String stringValue, String origin, @Nullable Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        if (type == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        UserAttributeCreator.writeToParcel(this, parcel, flags);
    }

    /**
     * Passes the record's value field as the attribute name and its payload as the value.
     */
    public UserAttributeParcel(EventRecord record) {
        this(record.value, record.timestamp, record.payload, record.origin);
    }

    /**
     * Requires a non-empty name and sets exactly one slot by the value's runtime class, or none
     * for null. Only Long, String and Double are accepted, so 5L sets longValue but an Integer 5
     * throws IllegalArgumentException.
     */
    public UserAttributeParcel(String name, long timestamp, @Nullable Object value, String origin) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
            return;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
            return;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Checks the slots in the order long, double, string, and returns null when all are empty.
     */
    @Nullable
    public final Object getValue() {
        if (this.longValue != null) {
            return this.longValue;
        }
        if (this.doubleValue != null) {
            return this.doubleValue;
        }
        if (this.stringValue != null) {
            return this.stringValue;
        }
        return null;
    }
}
