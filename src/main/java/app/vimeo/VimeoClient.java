/*
 * Builds, but does not start, the OkHttp call for a video's player configuration; the caller runs
 * it, and VimeoResponseCallback reads the answer.
 */
package app.vimeo;

import java.io.IOException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asks Vimeo's player for the configuration of one video, which lists its files. The player's
 * address is the system property "vimeo.baseUrl" (default https://player.vimeo.com/video/).
 */
public class VimeoClient {
    /**
     * One client per VimeoClient, reused for every call so its connections can be pooled.
     */
    public final OkHttpClient client = new OkHttpClient();

    /**
     * The referrer, when given, is sent as the Referer header, which Vimeo asks for videos that
     * may only be embedded on some sites.
     */
    public Call requestVideo(String videoId, String referrer) throws IOException {
        String baseUrl = System.getProperty("vimeo.baseUrl", "https://player.vimeo.com/video/");
        // For id 12345 the address is the base followed by 12345/config; a malformed base throws
        // MalformedURLException, which is an IOException.
        Request.Builder request = new Request.Builder().url(new URL(baseUrl + videoId + "/config"));
        if (referrer != null) {
            request.header("Referer", referrer);
        }
        return this.client.newCall(request.build());
    }
}
