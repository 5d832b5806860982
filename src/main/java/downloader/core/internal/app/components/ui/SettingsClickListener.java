/*
 * Starts SettingsActivity through MainActivity.startActivitySafely with a plain intent that
 * carries no extras. Nothing is expected back, unlike the history screen, which is started for a
 * result.
 */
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
        MainActivity.startActivitySafely(activity, new Intent(activity, SettingsActivity.class));
    }
}
