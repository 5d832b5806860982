/*
 * Called with every file found for one video; as VimeoResponseCallback builds it, the list may be
 * empty.
 */
package app.vimeo;

import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import java.util.ArrayList;

/**
 * Receives the video files that the Vimeo lookup found for one video.
 */
public interface VideoInfoCallback {
    void onVideoInfo(ArrayList<URLVideo> videos);
}
