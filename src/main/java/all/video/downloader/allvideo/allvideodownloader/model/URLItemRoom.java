/*
 * Room entity for a saved url with an optional title and a bookmark flag. The generated database
 * code builds the URLItemRoom table and its composite key from these annotated columns.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

/**
 * The pair forms the key, so the same url can be stored once bookmarked and once not, but not
 * twice with the same flag.
 */
@Entity(primaryKeys = {"url", "bookmark"})
public class URLItemRoom implements Serializable {
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "url")
    @NonNull
    private String url;
    @ColumnInfo(name = "bookmark")
    @NonNull
    private boolean bookmark;

    public URLItemRoom() {
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "URLItemRoom{" +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", bookmark=" + bookmark +
                '}';
    }
    // A null or empty title falls back to the url. For example, ("", "a", 3) gives title "a", url
    // "a" and bookmark true, because any nonzero int means true and only 0 means false.
    public URLItemRoom(String title, String url, int bookmark) {
        if (title == null || title.equals("")) {
            this.title = url;
        } else {
            this.title = title;
        }
        this.url = url;
        if (bookmark == 0) {
            this.bookmark = false;
        } else {
            this.bookmark = true;
        }
    }
}
