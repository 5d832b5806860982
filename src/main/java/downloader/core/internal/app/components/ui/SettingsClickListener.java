package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;
import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the browser settings from MainActivity.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, new Intent(activity, SettingsActivity.class));
    }
}
