/*
 * Rebuilds a ConfigParams from a Parcel. It reads field headers until the object's end position
 * and maps ids 1 to 6 onto the settings, two flags, an int array, a mode and a second int array.
 * Unknown ids are skipped, and it then validates the end and builds the object.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectHeader = ParcelReader.readObjectHeader(parcel);
        // Defaults stand for fields that are not present; ids and extras stay null when the writer
        // left them out, as ConfigParams does for null arrays.
        SettingsInfo settingsInfo = null;
        int[] ids = null;
        int[] extras = null;
        boolean enabled = false;
        boolean forced = false;
        int mode = 0;
        while (parcel.dataPosition() < readObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id
            switch ((char) readInt) {
                case 1:
                    settingsInfo = ParcelReader.readParcelable(parcel, readInt, SettingsInfo.CREATOR);
                    break;
                case 2:
                    // Header 262146, written by ConfigParams, casts to 2, so the enabled flag is
                    // read here.
                    enabled = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    forced = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    ids = ParcelReader.readIntArray(parcel, readInt);
                    break;
                case 5:
                    mode = ParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    extras = ParcelReader.readIntArray(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.validateEnd(parcel, readObjectHeader);
        // Argument order matches field ids 1 to 6.
        return new ConfigParams(settingsInfo, enabled, forced, ids, mode, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConfigParams[size];
    }
}
