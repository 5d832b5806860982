/*
 * Parcelable wrapper around one path string, so that WhatsappActivity1 can pass the status list as
 * a parcelable array list extra. writeToParcel writes only filePath, and the Parcel constructor,
 * called through CREATOR when the list is rebuilt, reads it back.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status file, handed to the preview screen in a list. filePath is a plain file path or a
 * "content" URI.
 */
public class StatusModel implements Parcelable {
    private final String filePath;

    public StatusModel(String filePath) {
        this.filePath = filePath;
    }

    public StatusModel(Parcel in) {
        this.filePath = in.readString();
    }

    public static final Creator<StatusModel> CREATOR = new Creator<StatusModel>() {
        @Override
        public StatusModel createFromParcel(Parcel in) {
            return new StatusModel(in);
        }

        @Override
        public StatusModel[] newArray(int size) {
            return new StatusModel[size];
        }
    };

    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: exactly one string, written and read in
        // the same position.
        dest.writeString(this.filePath);
    }
}
