/*
 * Encodes fields in the layout ParcelReader decodes. A non-null value gets a header from
 * writeHeader with all-ones high bits and a zero placeholder size, then its payload. endSize then
 * goes back and patches the placeholder with the payload's byte length, so the start position
 * returned by writeHeader must reach endSize once the payload is written. A null value writes
 * nothing or, when writeNull is set, only the bare field id.
 */
package app.ads.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Utility methods for writing size-prefixed fields to a Parcel.
 */
public class ParcelWriter {

    /**
     * Writes the field header and returns object start position
     */
    public static int writeHeader(Parcel parcel, int fieldId) {
        // The OR overwrites the upper half of fieldId, so ids must fit in 16 bits.
        parcel.writeInt(fieldId | 0xffff0000); //Marks that size is held in following int
        parcel.writeInt(0); //Writes zero size, because we have not yet written anything
        return parcel.dataPosition(); //Returns object start position
    }

    public static void writeBundle(@NonNull Parcel parcel, int fieldId, @NonNull Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                // The bare id has zero high bits, so ParcelReader.readSize returns 0 and its
                // readers return null.
                parcel.writeInt(fieldId); //Indicates NULL
            }
            return;
        }
        int objectHeader = writeHeader(parcel, fieldId);
        parcel.writeBundle(bundle);
        endSize(parcel, objectHeader);
    }

    public static void endSize(Parcel parcel, int start) {
        int pos = parcel.dataPosition();
        // start - 4 is the placeholder written just before start; for example, start 8 and pos 28
        // store 20 at position 4, then pos is restored so writing continues after the payload.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(pos - start);
        parcel.setDataPosition(pos);
    }

    public static void writeParcelable(@NonNull Parcel parcel, int fieldId, @NonNull Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                parcel.writeInt(fieldId);
            }
            return;
        }
        int objectHeader = writeHeader(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        endSize(parcel, objectHeader);
    }

    public static void writeStrongBinder(@NonNull Parcel parcel, int fieldId, @NonNull IBinder iBinder, boolean writeNull) {
        if (iBinder == null) {
            if (writeNull) {
                parcel.writeInt(fieldId);
            }
            return;
        }
        int objectHeader = writeHeader(parcel, fieldId);
        parcel.writeStrongBinder(iBinder);
        endSize(parcel, objectHeader);
    }

    public static void writeString(@NonNull Parcel parcel, int fieldId, @NonNull String str, boolean writeNull) {
        if (str == null) {
            if (writeNull) {
                parcel.writeInt(fieldId); //Special value marking the field as NULL
            }
            return;
        }
        int objectHeader = writeHeader(parcel, fieldId);
        parcel.writeString(str);
        endSize(parcel, objectHeader);
    }

    public static <T extends Parcelable> void writeParcelableArray(@NonNull Parcel parcel, int fieldId, @NonNull T[] parcelables, int flags, boolean writeNull) {
        if (parcelables == null) {
            if (writeNull) {
                parcel.writeInt(fieldId); //Special field header tells us that nothing follows
            }
            return;
        }
        int objectHeader = writeHeader(parcel, fieldId);
        int length = parcelables.length;
        // The element count comes first and is counted inside the outer field's size.
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = parcelables[i];
            if (item == null) {
                parcel.writeInt(0); //Indicates null
            } else {
                //Encode size in the layout of the data
                int pos = parcel.dataPosition();
                // Each element is prefixed by an int: 0 for null, otherwise its byte length. This
                // 1 is only a placeholder, overwritten with pos3 - pos2 once the element has been
                // written.
                parcel.writeInt(1);
                int pos2 = parcel.dataPosition();
                item.writeToParcel(parcel, flags);
                int pos3 = parcel.dataPosition();
                parcel.setDataPosition(pos);
                parcel.writeInt(pos3 - pos2);
                parcel.setDataPosition(pos3);
            }
        }
        endSize(parcel, objectHeader);
    }
}
