/*
 * Parcelable creator that rebuilds a RemoteClient from the strong binder read from a parcel, and
 * makes RemoteClient arrays of the requested size.
 */
package app.ads.tasks;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteClientCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RemoteClient(parcel.readStrongBinder());
    }

    @Override
    public final Object[] newArray(int i) {
        return new RemoteClient[i];
    }
}
