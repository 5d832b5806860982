/*
 * Builds the store address from the running package's name and tries the store app first, then the
 * web store page.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, in the store app or else in the browser.
 */
public final class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String id = activity.getPackageName();
        try {
            // If no app takes the market: address and starting it throws
            // ActivityNotFoundException, the same details page opens in the browser instead.
            MainActivity.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            MainActivity.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
