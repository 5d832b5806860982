/*
 * Carries a SettingsInfo, two flags, a mode and two optional int arrays, and writes them into a
 * Parcel as fields 1 to 6 of one size-delimited object that ConfigCreator reads back. Fixed-width
 * values use inline headers. The arrays are wrapped in their own writeHeader and endSize pair, and
 * each is written only when present.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.parcel.ParcelWriter;
import app.ads.parcel.ParcelableBase;

public class ConfigParams extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<ConfigParams> CREATOR;
    @Nullable
    public final int[] extras;
    public final boolean enabled;
    public final int mode;
    public final SettingsInfo settings;
    @Nullable
    public final int[] ids;
    public final boolean forced;

    static {
        CREATOR = new ConfigCreator();
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int writeHeader = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.settings, flags, false);
        // Inline int fields: header is (4 << 16) | field id
        // For example, 262146 = 4 * 65536 + 2, the header for field 2.
        parcel.writeInt(262146);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeInt(262147);
        parcel.writeInt(this.forced ? 1 : 0);
        // A null ids array writes nothing at all, so the reader leaves field 4 null instead of
        // seeing an empty array.
        int[] ids = this.ids;
        if (ids != null) {
            int writeHeader2 = ParcelWriter.writeHeader(parcel, 4);
            parcel.writeIntArray(ids);
            ParcelWriter.endSize(parcel, writeHeader2);
        }
        // 262149 is 4 * 65536 + 5, the inline header for mode.
        parcel.writeInt(262149);
        parcel.writeInt(this.mode);
        int[] extras = this.extras;
        if (extras != null) {
            // Same pattern as ids: field 6 appears only when extras is non-null.
            int writeHeader3 = ParcelWriter.writeHeader(parcel, 6);
            parcel.writeIntArray(extras);
            ParcelWriter.endSize(parcel, writeHeader3);
        }
        ParcelWriter.endSize(parcel, writeHeader);
    }

    public ConfigParams(@NonNull SettingsInfo settingsInfo, boolean enabled, boolean forced, @Nullable int[] ids, int mode, @Nullable int[] extras) {
        this.settings = settingsInfo;
        this.enabled = enabled;
        this.forced = forced;
        this.ids = ids;
        this.mode = mode;
        this.extras = extras;
    }
}
