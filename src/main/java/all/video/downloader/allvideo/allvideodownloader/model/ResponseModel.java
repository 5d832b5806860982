/*
 * Top of the Gson model chain: ResponseModel leads to Graphql and then to ShortcodeMedia. For
 * sidecars it continues through EdgeSidecarToChildren and Edge to the child ShortcodeMedia items.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The JSON form of an Instagram post ("?__a=1"). Gson fills fields by the SerializedName keys;
 * missing keys leave fields null.
 */
public class ResponseModel implements Serializable {
    @SerializedName("graphql")
    private Graphql graphql;

    public Graphql getGraphql() {
        return this.graphql;
    }
}
