/*
 * Gson model for one entry of display_resources. Only the "src" key is read, and it stays null
 * when the key is absent.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of an image; src is its URL.
 */
public class DisplayResource implements Serializable {
    @SerializedName("src")
    private String src;

    public String getSrc() {
        return this.src;
    }
}
