package app.download;

/**
 * Plain mutable holder; fields are public and never validated here.
 */
public class MediaItem {
    public String url;
    public String fileName;
    public int mediaType;

    public MediaItem(String url, String fileName, int mediaType) {
        this.url = url;
        this.fileName = fileName;
        this.mediaType = mediaType;
    }
}
