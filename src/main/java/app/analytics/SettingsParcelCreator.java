/*
 * Rebuilds a ConditionalProperty from a Parcel laid out as tagged fields: the object header gives
 * the end position, and each field starts with an int header whose low 16 bits pick the field id.
 * Fields absent from the parcel keep null, 0 or false.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;

public final class SettingsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String str = null;
        String str2 = null;
        UserAttributeParcel userAttributeParcel = null;
        String str3 = null;
        EventParcel eventRecord = null;
        EventParcel eventRecord2 = null;
        EventParcel eventRecord3 = null;
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the id, while the full header goes to each
            // reader; e.g. an id of 8 reads the first EventParcel.
            switch ((char) header) {
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    userAttributeParcel = ParcelReader.readParcelable(parcel, header, UserAttributeParcel.CREATOR);
                    break;
                case 5:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    eventRecord = ParcelReader.readParcelable(parcel, header, EventParcel.CREATOR);
                    break;
                case 9:
                    j2 = ParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    eventRecord2 = ParcelReader.readParcelable(parcel, header, EventParcel.CREATOR);
                    break;
                case 11:
                    j3 = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    eventRecord3 = ParcelReader.readParcelable(parcel, header, EventParcel.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped so the loop still reaches the end position.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Runs after the loop so the header's end position is checked against where reading
        // stopped.
        ParcelReader.validateEnd(parcel, end);
        // Arguments follow field ids 2 through 12 in order.
        return new ConditionalProperty(str, str2, userAttributeParcel, j, z, str3, eventRecord, j2, eventRecord2, j3, eventRecord3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed as ConditionalProperty to match what createFromParcel returns.
        return new ConditionalProperty[i];
    }
}
