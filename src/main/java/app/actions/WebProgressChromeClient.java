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
    public void onProgressChanged(WebView webView, int newProbs) {
        super.onProgressChanged(webView, newProbs);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(newProbs);
        // At 100 the page is revealed and the bottom and placeholder layouts are hidden. Each
        // change is made only if the view isn't already in the target state.
        if (newProbs == 100) {
            if (activity.webView.getVisibility() == View.GONE) {
                activity.webView.setVisibility(View.VISIBLE);
            }
            if (activity.bottomLayout.getVisibility() == View.VISIBLE) {
                activity.bottomLayout.setVisibility(View.GONE);
            }
            if (activity.placeholderLayout.getVisibility() == View.VISIBLE) {
                activity.placeholderLayout.setVisibility(View.GONE);
            }
        }
    }
}
