/*
 * Holds a response made of a bundle, an array of result items, an int status and an optional
 * config, and writes them into a Parcel as numbered fields 1 to 4 inside one size-delimited
 * object; BundleResponseCreator reads the same ids back.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.ads.parcel.ParcelWriter;
import app.ads.parcel.ParcelableBase;
import app.signing.ResultItem;

public final class BundleResponse extends ParcelableBase {
    public static final Parcelable.Creator<BundleResponse> CREATOR;
    public ResultItem[] results;
    public Bundle bundle;
    @Nullable
    public ConfigParams config;
    public int status;

    static {
        CREATOR = new BundleResponseCreator();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is passed to endSize after the last field, so every field must be
        // written between these two calls.
        int writeHeader = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.bundle, false);
        ParcelWriter.writeParcelableArray(parcel, 2, this.results, flags, false);
        // Inline int field: header is (4 << 16) | field id
        // 262147 = 4 * 65536 + 3, the header for field 3.
        parcel.writeInt(262147);
        parcel.writeInt(this.status);
        ParcelWriter.writeParcelable(parcel, 4, this.config, flags, false);
        ParcelWriter.endSize(parcel, writeHeader);
    }

    public BundleResponse() {
    }

    /**
     * Arguments follow field-id order, the same order the creator uses when it calls this
     * constructor.
     */
    public BundleResponse(Bundle bundle, ResultItem[] results, int status, @Nullable ConfigParams config) {
        this.bundle = bundle;
        this.results = results;
        this.status = status;
        this.config = config;
    }
}
