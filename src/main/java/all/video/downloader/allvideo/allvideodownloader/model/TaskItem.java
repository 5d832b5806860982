package all.video.downloader.allvideo.allvideodownloader.model;

import tasks.DownloadTask;

/**
 * Pairs a running download task with the id of its notification; both can be replaced later.
 */
public class TaskItem {
    private DownloadTask async;
    private int id;

    public TaskItem(DownloadTask async, int id) {
        this.async = async;
        this.id = id;
    }

    public DownloadTask getAsync() {
        return this.async;
    }

    public int getId() {
        return this.id;
    }

    public void setAsync(DownloadTask async) {
        this.async = async;
    }

    public void setId(int id) {
        this.id = id;
    }
}
