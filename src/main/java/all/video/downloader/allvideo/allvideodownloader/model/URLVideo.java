/*
 * Plain pair of a video URL and its display size text. The fields are public and also returned by
 * getters, and nothing here checks them.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

/**
 * A video found on a page: its address and its size as shown to the user (such as "5.0 MB").
 */
public class URLVideo {
    public String url;
    public String size;

    public URLVideo(String url, String size) {
        this.url = url;
        this.size = size;
    }

    public String getUrl() {
        return this.url;
    }

    public String getSize() {
        return this.size;
    }
}
