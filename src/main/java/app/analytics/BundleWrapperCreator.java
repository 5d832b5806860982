/*
 * Rebuilds an EventParams from a parcel by walking numbered fields up to the header's end
 * position. It keeps only field 2, read as a Bundle, and skips the rest.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;

public final class BundleWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // If field 2 is missing, EventParams gets a null bundle. If field 2 repeats, the last
            // copy wins.
            if ((65535 & readHeader) != 2) {
                ParcelReader.skipField(parcel, readHeader);
            } else {
                bundle = ParcelReader.readBundle(parcel, readHeader);
            }
        }
        ParcelReader.validateEnd(parcel, validateObjectHeader);
        return new EventParams(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventParams[i];
    }
}
