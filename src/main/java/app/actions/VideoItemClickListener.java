/*
 * Handles a tap in a list of found videos: the tapped URLVideo goes to the web activity's download
 * dialog, and the list dialog is closed.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;
import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayList videos;
    public final AlertDialog dialog;
    public final WebActivity activity;

    public VideoItemClickListener(WebActivity activity, ArrayList videos, AlertDialog dialog) {
        this.activity = activity;
        this.videos = videos;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        Objects.requireNonNull(activity);

        // A position outside the list is ignored, but the dialog is still closed.
        if (videos.size() > 0 && pos < videos.size()) {
            // Elements must be URLVideo, because the raw list is cast when read.
            activity.showDownloadDialog((URLVideo) videos.get(pos));
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
