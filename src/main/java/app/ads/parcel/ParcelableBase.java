/*
 * Fixes describeContents at zero as final for all subclasses.
 */
package app.ads.parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
