package all.video.downloader.allvideo.allvideodownloader.model;

import tasks.DownloadTask;

/**
 * Pairs a running download task with the id of its notification; both can be replaced later.
 */
public class TaskItem {
    private DownloadTask task;
    private int id;

    public TaskItem(DownloadTask task, int id) {
        this.task = task;
        this.id = id;
    }

    public DownloadTask getTask() {
        return this.task;
    }

    public int getId() {
        return this.id;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public void setId(int id) {
        this.id = id;
    }
}
