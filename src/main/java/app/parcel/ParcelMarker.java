/*
 * Marker interface that adds nothing to IInterface and declares no methods.
 */
package app.parcel;

import android.os.IInterface;

public interface ParcelMarker extends IInterface {
}
