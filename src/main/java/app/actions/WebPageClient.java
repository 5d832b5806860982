/*
 * Tracks navigation in the browser screen and feeds its WebActivity. Page events copy the title
 * and URL into pageTitle, currentUrl and urlInput, trimming titles that contain "status". Visits
 * to certain media sites start a MediaUrlFetchTask. Vimeo pages whose last path segment is all
 * digits start a Vimeo lookup, whose results reach videoList through WebVimeoCallback. Resource
 * loads either load GL2JNILib scripts on facebook.com pages or start a VideoSizeCheckThread.
 * lastMediaUrl and lastVimeoUrl stop the same URL from being looked up twice in a row.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;
import all.video.downloader.allvideo.allvideodownloader.util.GL2JNILib;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.vimeo.VimeoApi;
import app.vimeo.VimeoClient;
import app.vimeo.VimeoResponseCallback;
import app.web.MediaUrlFetchTask;

import java.io.IOException;
import java.util.Objects;

public class WebPageClient extends WebViewClient {
    public final WebActivity webActivity;

    public WebPageClient(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        super.doUpdateVisitedHistory(webView, str, z);
        this.webActivity.pageTitle = webView.getTitle();
        this.webActivity.currentUrl = str;
        this.webActivity.urlInput.setText(str);
        // The trim applies here only when the URL is on twitter.com.
        if (str.contains("twitter.com") && webView.getTitle().contains("status")) {
            int indexOf = webView.getTitle().indexOf("status");
            if (indexOf != -1) {
                // Skips "status" (6 characters) plus the 2 characters after it: when "status"
                // starts at index 10, the title is taken from index 18 (empty if it ends sooner).
                this.webActivity.pageTitle = webView.getTitle().substring(Math.min(indexOf + 6 + 2, webView.getTitle().length()));
                this.webActivity.currentUrl = str;
                this.webActivity.urlInput.setText(str);
            }
        }
        // lastMediaUrl must be non-null before the first call, since equals is called on it.
        // Repeated history updates for the same page do not fetch again.
        if ((str.contains("dailymotion.com") || str.contains("soundcloud.com") || str.contains("imgur.com") || str.contains("9gag.com")) && !this.webActivity.lastMediaUrl.equals(str)) {
            this.webActivity.lastMediaUrl = str;
            Objects.requireNonNull(this.webActivity);
            MediaUrlFetchTask mediaUrlFetchTask = new MediaUrlFetchTask();
            mediaUrlFetchTask.activity = this.webActivity;
            // The task gets the activity through its field, which must be set before execute. Its
            // argument is the GL2JNILib.getApiKey() value with the page URL appended directly.
            mediaUrlFetchTask.execute(GL2JNILib.getApiKey() + str);
        }
        if (str.contains("vimeo.com") && !this.webActivity.lastVimeoUrl.equals(str)) {
            this.webActivity.lastVimeoUrl = str;
            // Earlier Vimeo results are cleared before each new lookup, so the list holds only
            // videos found for the latest Vimeo page.
            this.webActivity.videoList.clear();
            // Creates the shared VimeoApi lazily on first use. This is unsynchronized, relying on
            // WebViewClient callbacks arriving on the UI thread.
            if (VimeoApi.instance == null) {
                VimeoApi.instance = new VimeoApi();
            }
            VimeoApi vimeoApi = VimeoApi.instance;
            WebVimeoCallback callback = new WebVimeoCallback(this.webActivity);
            Objects.requireNonNull(vimeoApi);
            // An empty URL, a last segment that is not all digits, or an empty id each ends here
            // without a request. No error reaches the caller in any of these cases.
            if (str.length() == 0) {
                new IllegalArgumentException("Video URL cannot be empty");
            } else {
                String[] parts = str.split("/");
                String lastPart = parts.length == 0 ? "" : parts[parts.length - 1];
                // The last path segment must consist of digits only
                boolean isNumericId = false;
                if (lastPart.length() > 0) {
                    isNumericId = true;
                    for (int j = 0; j < lastPart.length(); j++) {
                        if (!Character.isDigit(lastPart.charAt(j))) {
                            isNumericId = false;
                            break;
                        }
                    }
                }
                if (!isNumericId) {
                    new IllegalArgumentException("Vimeo URL is not valid");
                } else {
                    // This repeats the split above, so videoId always equals lastPart at this
                    // point.
                    String[] idParts = str.split("/");
                    String videoId = idParts.length != 0 ? idParts[idParts.length - 1] : "";
                    if (videoId.length() == 0) {
                        new IllegalArgumentException("Video identifier cannot be empty");
                    } else {
                        VimeoClient vimeoClient = new VimeoClient();
                        try {
                            // The response goes to VimeoResponseCallback, which holds the api, the
                            // activity callback and this client. An IOException while building the
                            // request is printed and the lookup is dropped.
                            vimeoClient.requestVideo(videoId, null).enqueue(new VimeoResponseCallback(vimeoApi, callback, vimeoClient));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
        // Pages on youtube.com, dailymotion.com, vimeo.com or soundcloud.com get no per-resource
        // handling.
        if (!this.webActivity.currentUrl.contains("youtube.com") && !this.webActivity.currentUrl.equals("soundcloud.com") && !this.webActivity.currentUrl.contains("dailymotion.com") && !this.webActivity.currentUrl.contains("vimeo.com") && !this.webActivity.currentUrl.contains("soundcloud.com")) {
            if (this.webActivity.currentUrl.contains("facebook.com")) {
                // On facebook.com both scripts are loaded on every resource load, and no size
                // check runs.
                this.webActivity.webView.loadUrl(GL2JNILib.getJavaScript());
                this.webActivity.webView.loadUrl(GL2JNILib.getJavaScript1());
                return;
            }
            Objects.requireNonNull(this.webActivity);
            // Starts one new thread per loaded resource, so a page loading 50 resources starts 50
            // threads.
            new VideoSizeCheckThread(this.webActivity, str).start();
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String str) {
        super.onPageCommitVisible(webView, str);
        // Unlike doUpdateVisitedHistory, this trims any title containing "status", not only on
        // twitter.com. Titles without it are copied unchanged along with the URL.
        if (webView.getTitle().contains("status")) {
            int indexOf = webView.getTitle().indexOf("status");
            if (indexOf != -1) {
                this.webActivity.pageTitle = webView.getTitle().substring(Math.min(indexOf + 6 + 2, webView.getTitle().length()));
                this.webActivity.currentUrl = str;
                this.webActivity.urlInput.setText(str);
                return;
            }
            return;
        }
        this.webActivity.pageTitle = webView.getTitle();
        this.webActivity.currentUrl = str;
        this.webActivity.urlInput.setText(str);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The raw title is stored first and then replaced by the trimmed one when "status"
        // appears, so the trimmed version is what remains.
        this.webActivity.pageTitle = webView.getTitle();
        this.webActivity.currentUrl = str;
        this.webActivity.urlInput.setText(str);
        if (webView.getTitle().contains("status")) {
            int indexOf = webView.getTitle().indexOf("status");
            if (indexOf != -1) {
                this.webActivity.pageTitle = webView.getTitle().substring(Math.min(indexOf + 6 + 2, webView.getTitle().length()));
                this.webActivity.currentUrl = str;
                this.webActivity.urlInput.setText(str);
            }
        }
        if (this.webActivity.currentUrl.contains("facebook.com")) {
            // A third script is loaded once for each finished facebook.com page.
            this.webActivity.webView.loadUrl(GL2JNILib.getJavaScript2());
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // The first load starts before the WebView has a title.
        if (webView.getTitle() != null && webView.getTitle().contains("status")) {
            int indexOf = webView.getTitle().indexOf("status");
            if (indexOf != -1) {
                // A failure in showPage is printed rather than thrown.
                try {
                    // showPage receives the trimmed title here. In the else branch it receives the
                    // raw title, which may be null there.
                    this.webActivity.showPage(str, webView.getTitle().substring(Math.min(indexOf + 6 + 2, webView.getTitle().length())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.webActivity.showPage(str, webView.getTitle());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Shows the progress bar for every navigation; returning the default result leaves the
        // loading to the WebView.
        this.webActivity.progressBar.setVisibility(View.VISIBLE);
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
