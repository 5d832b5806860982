/*
 * Turns an answer to the call that VimeoClient builds into URLVideo entries and passes them to the
 * VideoInfoCallback, once per successful and readable answer. Every failure path ends in a printed
 * stack trace, so the callback is never told of a failure.
 */
package app.vimeo;

import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the player configuration that VimeoClient asked for: each file of
 * request.files.progressive becomes a URLVideo (its quality, such as "720p", stands for its size)
 * handed to the callback. A failed request or an unreadable answer is only printed.
 */
public class VimeoResponseCallback implements Callback {
    public final VimeoApi api;
    public final VideoInfoCallback callback;
    public final VimeoClient client;

    public VimeoResponseCallback(VimeoApi api, VideoInfoCallback callback, VimeoClient client) {
        this.api = api;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                // Thrown so that a non-2xx answer goes to the catch below instead of being parsed.
                throw new IOException("Vimeo answered " + response.code());
            }
            // A missing request, files or progressive key throws JSONException, so nothing reaches
            // the callback; an empty progressive array hands over an empty list.
            JSONArray files = new JSONObject(response.body().string()).getJSONObject("request")
                    .getJSONObject("files").getJSONArray("progressive");
            ArrayList<URLVideo> videos = new ArrayList<>();
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                // optString gives an empty quality when the entry has none. A missing url throws,
                // which drops the whole answer.
                videos.add(new URLVideo(file.getString("url"), file.optString("quality")));
            }
            this.callback.onVideoInfo(videos);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        } finally {
            // Closing here releases the connection whether parsing worked or not.
            response.close();
        }
    }
}
