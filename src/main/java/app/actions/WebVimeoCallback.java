package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;
import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import app.download.MiscUtils;
import app.vimeo.VideoInfoCallback;

import java.util.ArrayList;

/**
 * Passes the web activity to the Vimeo lookup started by WebPageClient; the videos found join the
 * activity's list, each once.
 */
public class WebVimeoCallback implements VideoInfoCallback {
    public final WebActivity webActivity;

    public WebVimeoCallback(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onVideoInfo(ArrayList<URLVideo> videos) {
        for (URLVideo video : videos) {
            if (!MiscUtils.containsUrl(this.webActivity.videoList, video)) {
                this.webActivity.videoList.add(video);
            }
        }
    }
}
