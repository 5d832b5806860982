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
        MainActivity.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, new Intent(activity, DownloadActivity.class));
    }
}
