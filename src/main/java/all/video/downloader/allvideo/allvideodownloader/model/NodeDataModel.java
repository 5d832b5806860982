/*
 * Holds one node of a JSON response parsed with Gson: its id, a list of media attachments and two
 * owner objects. SerializedName maps the JSON keys, including story_bucket_owner, onto the fields.
 * The owner objects stay as raw JsonObject trees for callers to read, and each accessor only gets
 * or sets a field.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NodeDataModel implements Serializable {
    @SerializedName("attachments")
    private ArrayList<MediaModel> attachmentsList;
    @SerializedName("id")
    private String id;
    /**
     * This field stays untyped, so any owner shape in the response parses without a matching model
     * class.
     */
    @SerializedName("owner")
    private JsonObject owner;
    @SerializedName("story_bucket_owner")
    private JsonObject story_bucket_owner;

    public ArrayList<MediaModel> getAttachmentsList() {
        return this.attachmentsList;
    }

    public String getId() {
        return this.id;
    }

    public JsonObject getOwner() {
        return this.owner;
    }

    public JsonObject getStory_bucket_owner() {
        return this.story_bucket_owner;
    }

    public void setAttachmentsList(ArrayList<MediaModel> attachmentsList) {
        this.attachmentsList = attachmentsList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwner(JsonObject owner) {
        this.owner = owner;
    }

    public void setStory_bucket_owner(JsonObject story_bucket_owner) {
        this.story_bucket_owner = story_bucket_owner;
    }
}
