/*
 * Handles the buttons of the full-view media screen. The mode fixed at construction picks the
 * action for the file at the activity's currentPosition in mediaFiles. Modes 0 and 2 pass the file
 * to DownloadHelper.shareMedia, and mode 1 opens PlayerActivity with its path. Any other mode
 * passes it to DownloadHelper.shareToWhatsApp. A file name containing ".mp4" is passed to these
 * helpers as true, otherwise as false.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.FullViewActivity;
import all.video.downloader.allvideo.allvideodownloader.activity.PlayerActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

public final class FullViewClickListener implements View.OnClickListener {
    public final FullViewActivity activity;
    /**
     * Any value other than 0, 1 or 2 falls to the default branch. Modes 0 and 2 behave
     * identically.
     */
    public final int mode;

    public FullViewClickListener(FullViewActivity fullViewActivity, int i) {
        this.mode = i;
        this.activity = fullViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // currentPosition must be a valid index into mediaFiles, or get() throws
                // IndexOutOfBoundsException. The test uses contains, not endsWith, so
                // "clip.mp4.jpg" is also passed as true.
                if (activity.mediaFiles.get(activity.currentPosition).getName().contains(".mp4")) {
                    app.download.DownloadHelper.shareMedia(activity.activeInstance, activity.mediaFiles.get(activity.currentPosition).getPath(), true);
                    return;
                } else {
                    app.download.DownloadHelper.shareMedia(activity.activeInstance, activity.mediaFiles.get(activity.currentPosition).getPath(), false);
                    return;
                }
            case 1:
                String path = activity.mediaFiles.get(activity.currentPosition).getPath();
                // The path travels under the extra key "PathVideo", and the receiving activity
                // must read that same key.
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("PathVideo", path);
                startActivitySafely(activity, intent);
                return;
            case 2:
                if (activity.mediaFiles.get(activity.currentPosition).getName().contains(".mp4")) {
                    app.download.DownloadHelper.shareMedia(activity.activeInstance, activity.mediaFiles.get(activity.currentPosition).getPath(), true);
                    return;
                } else {
                    app.download.DownloadHelper.shareMedia(activity.activeInstance, activity.mediaFiles.get(activity.currentPosition).getPath(), false);
                    return;
                }
            default:
                if (activity.mediaFiles.get(activity.currentPosition).getName().contains(".mp4")) {
                    app.download.DownloadHelper.shareToWhatsApp(activity.activeInstance, activity.mediaFiles.get(activity.currentPosition).getPath(), true);
                    return;
                } else {
                    app.download.DownloadHelper.shareToWhatsApp(activity.activeInstance, activity.mediaFiles.get(activity.currentPosition).getPath(), false);
                    return;
                }
        }
    }


    /**
     * Logs a fixed message, then starts the intent; a null intent is ignored without error.
     * Exceptions from startActivity, such as ActivityNotFoundException, reach the caller.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
