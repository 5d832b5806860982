/*
 * Holds one parsed entry, a control code and a URL, as an item of a ParseResult, and carries it
 * through Android Parcels. Encoding and format lookup are delegated to MessageCodec.
 */
package app.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.Format;
import app.metadata.MessageCodec;
import app.metadata.ParseResult;
import app.text.ContentUriBuilder;
import app.text.Strings;

import java.util.Objects;

public final class ControlMessage implements ParseResult.ParsedItem {

    public static final Parcelable.Creator<ControlMessage> CREATOR = new Creator<ControlMessage>() {
        @Override
        public ControlMessage createFromParcel(Parcel parcel) {
            // Fields are read in the order writeToParcel writes them, URL first and then the code.
            // Changing either side alone breaks unparcelling.
            String url = parcel.readString();
            // A null URL in the parcel fails here with a NullPointerException instead of yielding
            // a message without a URL.
            Objects.requireNonNull(url);
            int controlCode = parcel.readInt();
            return new ControlMessage(controlCode, url);
        }

        @Override
        public ControlMessage[] newArray(int i) {
            return new ControlMessage[i];
        }
    };

    public final int controlCode;

    public final String url;

    public ControlMessage(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return Strings.appendAll(ContentUriBuilder.of("Ait(controlCode=").append(controlCode).append(",url="), url, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeInt(controlCode);
    }

    @Override
    public byte[] encode() {
        return MessageCodec.encode(this);
    }

    @Override
    public Format toFormat() {
        return MessageCodec.toFormat(this);
    }
}
