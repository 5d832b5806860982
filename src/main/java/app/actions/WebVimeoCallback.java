package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import app.vimeo.VideoInfoCallback;

/**
 * Passes the web activity to the Vimeo lookup started by WebPageClient.
 */
public class WebVimeoCallback implements VideoInfoCallback {
    public final WebActivity webActivity;

    public WebVimeoCallback(WebActivity webActivity) {
        this.webActivity = webActivity;
    }
}
