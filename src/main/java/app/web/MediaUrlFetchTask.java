/*
 * Fetches the lookup's JSON answer on a background thread and turns each entry that has a
 * non-empty url into a URLVideo labelled with its size. On the main thread it merges them into
 * WebActivity.videoList, skipping URLs already there through MiscUtils.containsUrl. The activity
 * field must be set before execute.
 */
package app.web;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;
import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.download.MiscUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Asks the media lookup (the address is its prefix followed by the page's URL) for the files of a
 * page. The answer is a JSON object whose "formats" array, or the object itself when it has none,
 * holds entries with a "url" and, when known, a "filesize" in bytes. The files found join the
 * activity's video list, each once.
 */
@SuppressLint("StaticFieldLeak")
public class MediaUrlFetchTask extends AsyncTask<String, Void, ArrayList<URLVideo>> {
    public WebActivity activity;

    @Override
    public ArrayList<URLVideo> doInBackground(String... urls) {
        ArrayList<URLVideo> videos = new ArrayList<>();
        try {
            // urls[0] must already be the full lookup address; any further arguments are ignored.
            InputStream input = new URL(urls[0]).openStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    body.write(buffer, 0, count);
                }
            } finally {
                input.close();
            }
            // The whole body is read before parsing, and it is decoded as UTF-8.
            JSONObject info = new JSONObject(body.toString("UTF-8"));
            JSONArray formats = info.optJSONArray("formats");
            if (formats == null) {
                // An answer without a formats array is itself treated as the single entry.
                formats = new JSONArray().put(info);
            }
            for (int i = 0; i < formats.length(); i++) {
                JSONObject format = formats.getJSONObject(i);
                String url = format.optString("url");
                if (url.isEmpty()) {
                    continue;
                }
                // MB truncated to one decimal, as for the videos found among the page's resources.
                long bytes = format.optLong("filesize", 0);
                // Example: 5,000,000 bytes is 4.768 MB; times ten that is 47.68, truncated to 47,
                // so the label is 4.7 MB. An unknown or zero size gives an empty label.
                videos.add(new URLVideo(url, bytes > 0 ? ((int) (bytes / 1048576.0d * 10.0d)) / 10.0d + " MB" : ""));
            }
        } catch (IOException | JSONException e) {
            // A failure part-way keeps the entries collected so far; a failed fetch returns an
            // empty list.
            e.printStackTrace();
        }
        return videos;
    }

    @Override
    public void onPostExecute(ArrayList<URLVideo> videos) {
        for (URLVideo video : videos) {
            if (!MiscUtils.containsUrl(this.activity.videoList, video)) {
                this.activity.videoList.add(video);
            }
        }
    }
}
