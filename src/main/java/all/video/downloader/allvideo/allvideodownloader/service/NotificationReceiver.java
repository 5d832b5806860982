/*
 * Cancels one download from a broadcast: it reads an id and a file path from the intent's extras,
 * finds the first entry in WebActivity's shared downloadTasks list with that id, and calls
 * cancel(true) on its task. It then removes the entry, deletes the file and dismisses the
 * notification posted under the same id. With no extras or no matching id, nothing happens.
 */
package all.video.downloader.allvideo.allvideodownloader.service;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class NotificationReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (intent != null && intent.getExtras() != null) {
            int id = intent.getExtras().getInt("id");
            String pathVideo = intent.getExtras().getString("pathVideo");
            for (int i = 0; i < WebActivity.downloadTasks.size(); i++) {
                if (WebActivity.downloadTasks.get(i).getId() == id) {
                    WebActivity.downloadTasks.get(i).getTask().cancel(true);
                    // Removing by index inside the loop is harmless here because the method
                    // returns at once.
                    WebActivity.downloadTasks.remove(i);
                    new File(pathVideo).delete();
                    notificationManager.cancel(id);
                    return;
                }
            }
        }
    }
}
