package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;
import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import app.download.MiscUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

/**
 * Background thread that checks whether a URL serves video. If it does, the thread has the main
 * thread record the URL and its size in the activity's videoList.
 */
public class VideoSizeCheckThread extends Thread {
    public final WebActivity activity;
    public final String url;

    public VideoSizeCheckThread(WebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void run() {
        // A failure to open is only logged. The connection stays null and nothing is added.
        URLConnection urlConnection = null;
        try {
            urlConnection = new URL(this.url).openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (urlConnection != null) {
            try {
                String value = urlConnection.getHeaderField("Content-Type");
                if (value != null && value.contains("video")) {
                    WebActivity activity = this.activity;
                    String url = this.url;
                    Objects.requireNonNull(activity);
                    // Everything from "&bytestart" onwards is cut off. The shortened URL is both
                    // the one queried for length and the one stored.
                    int index = url.indexOf("&bytestart");
                    if (index != -1) {
                        url = url.substring(0, index);
                    }
                    double val = MiscUtils.contentLength(url);
                    // Converts bytes to MiB, truncated to one decimal. For example, 5,300,000
                    // bytes is 5.05 MiB, which becomes 50 and then 5.0.
                    int size = (int) ((val / 1.048576E6d) * 10.0d);
                    double sizeMB = ((double) size) / 10.0f;
                    // An unknown length of -1 truncates to 0.0 and is skipped. So is anything of
                    // 0.1 MB or less.
                    if (sizeMB > 0.1d) {
                        final URLVideo video = new URLVideo(url, sizeMB + " MB");
                        // A video that MiscUtils.containsUrl already finds in the list is not
                        // added twice. The list is only touched on the main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!MiscUtils.containsUrl(activity.videoList, video)) {
                                    activity.videoList.add(video);
                                }
                            }
                        });
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
            }
        }
    }
}
