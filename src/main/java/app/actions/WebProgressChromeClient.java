package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebProgressChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public WebProgressChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(progress);
        // At 100 the page is revealed and the home layout and the site grid are hidden. Each
        // change is made only if the view isn't already in the target state.
        if (progress == 100) {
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
