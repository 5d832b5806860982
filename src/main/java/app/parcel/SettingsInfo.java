/*
 * Holds five settings values and writes each one as an inline int field, with ids 1 to 5, inside
 * one size-delimited object; SettingsInfoCreator reads them back by id.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.ads.parcel.ParcelWriter;
import app.ads.parcel.ParcelableBase;

public class SettingsInfo extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<SettingsInfo> CREATOR;
    public final int priority;
    public final boolean active;
    public final boolean visible;
    public final int level;
    public final int retries;

    static {
        CREATOR = new SettingsInfoCreator();
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int writeHeader = ParcelWriter.writeHeader(parcel, 20293);
        // Inline int fields: header is (4 << 16) | field id
        // Headers 262145 to 262149 are 4 * 65536 plus field ids 1 to 5.
        parcel.writeInt(262145);
        parcel.writeInt(this.priority);
        // Booleans are written as int 1 for true and 0 for false.
        parcel.writeInt(262146);
        parcel.writeInt(this.active ? 1 : 0);
        parcel.writeInt(262147);
        parcel.writeInt(this.visible ? 1 : 0);
        parcel.writeInt(262148);
        parcel.writeInt(this.level);
        parcel.writeInt(262149);
        parcel.writeInt(this.retries);
        // Must come last, closing the object opened by writeHeader so that the reader's end
        // position covers all five fields.
        ParcelWriter.endSize(parcel, writeHeader);
    }

    /**
     * Argument order matches field ids 1 to 5.
     */
    public SettingsInfo(int priority, boolean active, boolean visible, int level, int retries) {
        this.priority = priority;
        this.active = active;
        this.visible = visible;
        this.level = level;
        this.retries = retries;
    }
}
