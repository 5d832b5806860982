/*
 * Gson model for edge_sidecar_to_children. Its "edges" array becomes a list of Edge, each holding
 * one child ShortcodeMedia, or null if the array is absent.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The children of a post with several items.
 */
public class EdgeSidecarToChildren implements Serializable {
    @SerializedName("edges")
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return this.edges;
    }
}
