package app.signing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;

public final class DescriptorCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.common.zzs[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectHeader = ParcelReader.readObjectHeader(parcel);
        String str = null;
        IBinder iBinder = null;
        boolean readBoolean = false;
        boolean readBoolean2 = false;
        while (parcel.dataPosition() < readObjectHeader) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header carry the field id
            switch ((char) readInt) {
                case '\u0001':
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case '\u0002':
                    iBinder = ParcelReader.readStrongBinder(parcel, readInt);
                    break;
                case '\u0003':
                    readBoolean = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0004':
                    readBoolean2 = ParcelReader.readBoolean(parcel, readInt);
                    break;

                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.validateEnd(parcel, readObjectHeader);
        return new com.google.android.gms.common.zzs(str, iBinder, readBoolean, readBoolean2);
    }
}
