/*
 * Plain holder for a video on disk: name, type, path, duration and last-modified time. It also has
 * two helpers that shape the name and the date for display.
 */
package all.video.downloader.allvideo.allvideodownloader.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoFile {
    private long duration;
    private Date lastModified;
    private String name;
    private String path;
    private String type;

    /**
     * The argument order (name, type, path, duration, lastModified) differs from the field order,
     * and a swapped name and type still compiles because both are strings.
     */
    public VideoFile(String name, String type, String path, long duration, Date lastModified) {
        this.name = name;
        this.type = type;
        this.path = path;
        this.duration = duration;
        this.lastModified = lastModified;
    }

    public long getDuration() {
        return this.duration;
    }

    public Date getLastModified() {
        return this.lastModified;
    }

    public String getLastModifiedString() {
        // A new formatter is built on each call, using the default locale and time zone, and gives
        // a four-digit year, two-digit month and day, and 24-hour time.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(this.lastModified);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Keeps the first length characters. For example, a name of "holiday.mp4" with length 7 gives
     * "holiday", while length 20 returns the whole name.
     */
    public String getNameByLength(int length) {
        if (this.name.length() > length) {
            return this.name.substring(0, length);
        }
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getType() {
        return this.type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }
}
