/*
 * Mirrors WebView load progress on MainActivity's progress bar. At 100 it brings the web view
 * forward and hides the home layout and the site grid.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows MainActivity's load progress; a fully loaded page replaces the home layout and site grid.
 */
public class BrowserChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public BrowserChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // The bar is made visible on every update and is not hidden here, not even at 100.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(progress);
        if (progress == 100) {
            // Each visibility is checked first, so only views that are in the other state get
            // changed.
            if (activity.webView.getVisibility() == View.GONE) {
                activity.webView.setVisibility(View.VISIBLE);
            }
            if (activity.homeLayout.getVisibility() == View.VISIBLE) {
                activity.homeLayout.setVisibility(View.GONE);
            }
            if (activity.suggestionGrid.getVisibility() == View.VISIBLE) {
                activity.suggestionGrid.setVisibility(View.GONE);
            }
        }
    }
}
