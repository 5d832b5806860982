/*
 * Reads MainActivity.videoList when the button is tapped and picks one of three paths by its size.
 * With none it shows an OK-only notice, with one it opens the download dialog straight away, and
 * with more it shows a list of title-and-size labels whose tap opens the download dialog for that
 * entry.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;
import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.actions.DialogDismissListener;
import app.actions.NoOpDismissListener;

/**
 * Offers the videos found on MainActivity's page: a notice when there is none, the download dialog
 * for one, a list to pick from for more.
 */
public final class DownloadFabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DownloadFabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is the live list, not a copy, so the picker's tap handler reads it again when an
        // item is chosen.
        final ArrayList<URLVideo> videos = activity.videoList;
        if (videos.size() <= 0) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.notice))
                    .setMessage(activity.getString(R.string.tv_notice))
                    .setPositiveButton(activity.getString(R.string.ok), DialogDismissListener.WEB_DISMISS)
                    .create().show();
        } else if (videos.size() == 1) {
            activity.showDownloadDialog(videos.get(0));
        } else {
            ArrayList<String> names = new ArrayList<>();
            for (URLVideo video : videos) {
                // Example: on a page titled Clip, sizes 4.7 MB and unknown give the labels Clip -
                // 4.7 MB and Clip - with nothing after the dash.
                names.add(activity.pageTitle + " - " + video.size);
            }
            ListView listView = new ListView(activity);
            listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
            // Built before the item listener is set, so that listener can dismiss it.
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.pick_video))
                    .setView(listView)
                    .setNegativeButton(activity.getString(R.string.cancel), NoOpDismissListener.instance)
                    .create();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards against the list having shrunk since the labels were built; the
                    // dialog closes either way.
                    if (position < videos.size()) {
                        activity.showDownloadDialog(videos.get(position));
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
