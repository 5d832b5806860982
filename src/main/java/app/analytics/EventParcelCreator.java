package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;
import app.ads.parcel.ParcelWriter;

public final class EventParcelCreator implements Parcelable.Creator {
    public static void writeEventRecord(EventParcel eventRecord, Parcel out, int flags) {
        int dataSize = ParcelWriter.writeHeader(out, 20293);
        ParcelWriter.writeString(out, 2, eventRecord.name, false);
        ParcelWriter.writeParcelable(out, 3, eventRecord.params, flags, false);
        ParcelWriter.writeString(out, 4, eventRecord.origin, false);
        out.writeInt(524293);
        out.writeLong(eventRecord.timestamp);
        ParcelWriter.endSize(out, dataSize);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readObjectHeader(parcel);
        String name = null;
        long timestamp = 0;
        EventParams eventParams = null;
        String origin = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case '\u0002':
                    name = ParcelReader.readString(parcel, readHeader);
                    break;
                case '\u0003':
                    eventParams = ParcelReader.readParcelable(parcel, readHeader, EventParams.CREATOR);
                    break;
                case '\u0004':
                    origin = ParcelReader.readString(parcel, readHeader);
                    break;
                case '\u0005':
                    timestamp = ParcelReader.readLong(parcel, readHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.validateEnd(parcel, validateObjectHeader);
        return new EventParcel(name, eventParams, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventParcel[i];
    }
}
