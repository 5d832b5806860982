/*
 * Starts DownloadActivity through MainActivity.startActivitySafely with a plain intent that
 * carries no extras. The listener holds nothing but the activity it was built with, so one
 * instance can serve any number of taps.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.DownloadActivity;
import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the saved files screen from MainActivity.
 */
public final class DownloadsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DownloadsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.startActivitySafely(activity, new Intent(activity, DownloadActivity.class));
    }
}
