/*
 * Forwards the WebView's page events to MainActivity. A started load or a history change updates
 * its page and address state, and a finished load records the title. On Facebook pages the
 * GL2JNILib scripts run as resources load and once more when loading ends.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;
import all.video.downloader.allvideo.allvideodownloader.util.GL2JNILib;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps MainActivity's page, address field and history in step with the WebView, and runs the
 * scripts that report a Facebook page's videos to the "FBDownloader" interface (processVideo).
 */
public class BrowserWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public BrowserWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        activity.showPage(url, webView.getTitle());
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        // Also runs on reloads; isReload marks them, but the activity is not told which it was.
        activity.onPageChanged(url, webView.getTitle());
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        // Tested against the activity's currentUrl, not the resource URL, so every resource of a
        // Facebook page runs both scripts again.
        if (activity.currentUrl.contains("facebook.com")) {
            webView.loadUrl(GL2JNILib.getJavaScript());
            webView.loadUrl(GL2JNILib.getJavaScript1());
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The title is known once the page has loaded; a bookmark takes it from pageTitle.
        activity.pageTitle = webView.getTitle();
        if (activity.currentUrl.contains("facebook.com")) {
            webView.loadUrl(GL2JNILib.getJavaScript2());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        activity.progressBar.setVisibility(View.VISIBLE);
        // Returning the default lets the WebView load the URL itself; this override only shows the
        // progress bar early.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
