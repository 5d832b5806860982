/*
 * Gson model one level under ResponseModel. A caller reaches a post through
 * getGraphql().getShortcode_media(), and either step can return null when its key is absent.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "graphql" part of a post's JSON, which holds the post itself.
 */
public class Graphql implements Serializable {
    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcode_media;

    public ShortcodeMedia getShortcode_media() {
        return this.shortcode_media;
    }
}
