/*
 * Rebuilds a BundleResponse from a Parcel. It reads field headers up to the object's end position,
 * acts on each field id, and hands ids it does not know to skipField. It then checks the end and
 * constructs the response.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.parcel.ParcelReader;
import app.signing.ResultItem;

public final class BundleResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop below, and the switch accepts fields in any
        // order.
        int readObjectHeader = ParcelReader.readObjectHeader(parcel);
        Bundle bundle = null;
        ResultItem[] results = null;
        ConfigParams config = null;
        // Fields absent from the parcel keep these defaults: null references and a status of 0.
        int status = 0;
        while (parcel.dataPosition() < readObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id
            switch ((char) readInt) {
                // For example, header 262147 casts to char 3 and selects the status branch.
                case 1:
                    bundle = ParcelReader.readBundle(parcel, readInt);
                    break;
                case 2:
                    results = ParcelReader.readTypedArray(parcel, readInt, ResultItem.CREATOR);
                    break;
                case 3:
                    status = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    config = ParcelReader.readParcelable(parcel, readInt, ConfigParams.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.validateEnd(parcel, readObjectHeader);
        return new BundleResponse(bundle, results, status, config);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleResponse[size];
    }
}
