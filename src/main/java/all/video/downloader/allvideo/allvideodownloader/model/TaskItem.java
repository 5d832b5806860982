package all.video.downloader.allvideo.allvideodownloader.model;

import listener.ImageClickListener;

/**
 * Pairs a click listener with an int id; both can be replaced later.
 */
public class TaskItem {
    private ImageClickListener async;
    private int id;

    public TaskItem(ImageClickListener async, int id) {
        this.async = async;
        this.id = id;
    }

    public ImageClickListener getAsync() {
        return this.async;
    }

    public int getId() {
        return this.id;
    }

    public void setAsync(ImageClickListener async) {
        this.async = async;
    }

    public void setId(int id) {
        this.id = id;
    }
}
