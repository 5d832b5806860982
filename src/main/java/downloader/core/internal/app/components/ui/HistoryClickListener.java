/*
 * Starts HistoryActivity for a result through MainActivity.startActivityForResultSafely.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.HistoryActivity;
import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the history; the chosen URL comes back to MainActivity.onActivityResult (request code 2).
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request code 2 is how onActivityResult tells this answer apart, so changing it here
        // means changing it there too.
        MainActivity.startActivityForResultSafely(activity, new Intent(activity, HistoryActivity.class), 2);
    }
}
