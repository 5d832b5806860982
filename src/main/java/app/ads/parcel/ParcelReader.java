/*
 * Decodes fields whose int header holds a field id in its low 16 bits and a payload size in its
 * high 16 bits. If those high bits are all ones, the size follows as a separate int instead, and
 * readSize resolves both forms. Typed readers either check a fixed size, or note the payload
 * start, decode with the Parcel's own method and seek to start plus size. readObjectHeader returns
 * an object's end position, which validateEnd later checks. Failures raise ParcelReadException.
 */
package app.ads.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.StringBuilderUtil;

/**
 * Utility methods for reading size-prefixed fields from a Parcel.
 */
public class ParcelReader {

    @NonNull
    public static <T> T[] readTypedArray(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        // Size 0 is what a bare null header yields, so nothing is read and null is returned.
        if (size == 0) return null;
        T[] createTypedArray = parcel.createTypedArray(creator);
        // Seeking to start plus size, rather than trusting where decoding stopped, keeps the
        // parcel aligned with the next field.
        parcel.setDataPosition(dataPosition + size);
        return createTypedArray;
    }

    /**
     * Used for fixed-width primitives: header 0x00040002 yields size 4, which passes for an int
     * but would throw for a long.
     */
    public static void expectSize(Parcel parcel, int header, int expectedSize) {
        int size = readSize(parcel, header);
        if (size != expectedSize) {
            String hexSize = Integer.toHexString(size);
            String message = StringBuilderUtil.appendAll(new StringBuilder(String.valueOf(hexSize).length() + 46).append("Expected size ").append(expectedSize).append(" got ").append(size), " (0x", hexSize, ")");
            throw new ParcelReadException(message, parcel);
        }
    }

    public static long readLong(@NonNull Parcel parcel, int header) {
        expectSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static int readInt(@NonNull Parcel parcel, int header) {
        expectSize(parcel, header, 4);
        return parcel.readInt();
    }

    @NonNull
    public static IBinder readStrongBinder(@NonNull Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) return null;
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + size);
        return readStrongBinder;
    }

    public static boolean readBoolean(@NonNull Parcel parcel, int header) {
        expectSize(parcel, header, 4);
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    /**
     * High bits that are not all ones are the size, read unsigned through the char cast, so it is
     * at most 65535; for example, 0x00100003 gives 16. With 0xffff0003, the form
     * ParcelWriter.writeHeader writes, the size is the next int, and this call consumes it.
     */
    public static int readSize(@NonNull Parcel parcel, int header) {
        if ((header & 0xffff0000) != 0xffff0000) {
            return (char) (header >> 16);
        }
        return parcel.readInt();
    }

    /**
     * Works for both header forms because readSize consumes any separate size int first.
     */
    public static void skipField(@NonNull Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    @NonNull
    public static String readString(@NonNull Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) return null;
        String readString = parcel.readString();
        parcel.setDataPosition(size + dataPosition);
        return readString;
    }

    @NonNull
    public static int[] readIntArray(@NonNull Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) return null;
        int[] createIntArray = parcel.createIntArray();
        parcel.setDataPosition(dataPosition + size);
        return createIntArray;
    }

    @NonNull
    public static Bundle readBundle(@NonNull Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) return null;
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + size);
        return bundle;
    }

    @NonNull
    public static <T extends Parcelable> T readParcelable(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) return null;
        T createFromParcel = creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + size);
        return createFromParcel;
    }

    /**
     * Throws unless reading of the object stopped exactly at end, whether it went past it or
     * stopped short.
     */
    public static void validateEnd(@NonNull Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParcelReadException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }
    }

    /**
     * Makes the same check as expectSize, but for a size the caller already holds, so nothing is
     * read.
     */
    public static void validateSizeMatch(Parcel parcel, int actualSize, int expectedSize) {
        if (actualSize != expectedSize) {
            String hexSize = Integer.toHexString(actualSize);
            String message = StringBuilderUtil.appendAll(new StringBuilder(String.valueOf(hexSize).length() + 46).append("Expected size ").append(expectedSize).append(" got ").append(actualSize), " (0x", hexSize, ")");
            throw new ParcelReadException(message, parcel);
        }
    }

    /**
     * Reads object header
     *
     * @return field end position
     */
    public static int readObjectHeader(@NonNull Parcel parcel) {
        // Unlike the field readers, this reads its own header, and the low 16 bits must equal the
        // fixed object id checked below.
        int objectHeader = parcel.readInt();
        int objectSize = readSize(parcel, objectHeader);
        int dataPosition = parcel.dataPosition();
        if ((char) objectHeader != '\u4f45') {
            throw new ParcelReadException(String.valueOf(Integer.toHexString(objectHeader)).length() != 0 ?
              "Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(objectHeader))) :
              new String("Expected object header. Got 0x"), parcel);
        }
        // Makes the end absolute: start 8 plus size 20 gives 28. An end below the start means a
        // negative or overflowing size, and an end past dataSize would read beyond the parcel, so
        // both throw.
        objectSize += dataPosition;
        if (objectSize < dataPosition || objectSize > parcel.dataSize()) {
            throw new ParcelReadException(new StringBuilder(54)
                                            .append("Size read is invalid start=")
                                            .append(dataPosition)
                                            .append(" end=")
                                            .append(objectSize)
                                            .toString(),
                                          parcel);
        }
        return objectSize;
    }

    public static class ParcelReadException extends RuntimeException {
        public ParcelReadException(@NonNull String message, @NonNull Parcel callerParcel) {
            // Position and size are taken when the exception is built, so they show where reading
            // had got to.
            super(new StringBuilder(String.valueOf(message).length() + 41)
                    .append(message)
                    .append(" Parcel: pos=")
                    .append(callerParcel.dataPosition())
                    .append(" size=")
                    .append(callerParcel.dataSize())
                    .toString());
        }
    }
}
