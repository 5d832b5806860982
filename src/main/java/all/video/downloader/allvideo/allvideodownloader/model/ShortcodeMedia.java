/*
 * Gson model used both for a whole post and for each sidecar child, so sidecar data nests Edge
 * nodes of this same type. is_video tells whether video_url or display_resources describes the
 * item.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One post, or one child of a sidecar post (the node of an Edge): a video when is_video is true,
 * an image otherwise. Only a sidecar post has edge_sidecar_to_children.
 */
public class ShortcodeMedia implements Serializable {
    /**
     * This is a primitive, so a missing key leaves it false.
     */
    @SerializedName("is_video")
    private boolean is_video;
    /**
     * Null when the key is missing, as with any object field that Gson does not find.
     */
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("display_resources")
    private List<DisplayResource> display_resources;
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edge_sidecar_to_children;

    public boolean isIs_video() {
        return this.is_video;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    /**
     * The sizes of the image, smallest first.
     */
    public List<DisplayResource> getDisplay_resources() {
        return this.display_resources;
    }

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return this.edge_sidecar_to_children;
    }
}
