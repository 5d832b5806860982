/*
 * Gson model wrapping one sidecar child. The "node" object is read into a ShortcodeMedia, which
 * stays null when the key is missing.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One child of a sidecar post.
 */
public class Edge implements Serializable {
    @SerializedName("node")
    private ShortcodeMedia node;

    public ShortcodeMedia getNode() {
        return this.node;
    }
}
