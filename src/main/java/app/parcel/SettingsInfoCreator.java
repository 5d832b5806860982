/*
 * Rebuilds a SettingsInfo from a Parcel by looping over field headers up to the object's end
 * position. It stores ids 1 to 5 into locals and hands any other id to skipField, then validates
 * the end and constructs the object.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;

public final class SettingsInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectHeader = ParcelReader.readObjectHeader(parcel);
        // Each local keeps its default of 0 or false when its field is missing from the parcel.
        int priority = 0;
        boolean active = false;
        boolean visible = false;
        int level = 0;
        int retries = 0;
        while (parcel.dataPosition() < readObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id
            switch ((char) readInt) {
                // For example, header 262145 casts to char 1, so priority is read.
                case 1:
                    priority = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    active = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    visible = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    level = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    retries = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Runs after the loop, once the position has reached or passed the end.
        ParcelReader.validateEnd(parcel, readObjectHeader);
        return new SettingsInfo(priority, active, visible, level, retries);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SettingsInfo[size];
    }
}
