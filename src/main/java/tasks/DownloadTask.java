/*
 * Saves one URL to a timestamped .mp4 under the download folder's Video directory. The constructor
 * fixes the title and path, onPreExecute posts an ongoing notification with a cancel action, and
 * doInBackground copies the stream and reports whole percents. onProgressUpdate redraws the bar,
 * and onPostExecute replaces the notification with the result under the same id. The id serves as
 * both notification id and cancel request code, so each running download needs its own.
 */
package tasks;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.service.NotificationReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.download.DownloadFolder;

/**
 * Downloads one video into the app's Video folder, showing its progress in a notification whose
 * cancel action reaches NotificationReceiver with the extras "id" and "pathVideo".
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
    /**
     * The channel id used by both the progress notification and the result notification.
     */
    public static final String CHANNEL_ID = "downloads";
    public Context context;
    public int id;
    public String title;
    public String url;
    public String pathVideo;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;

    public DownloadTask() {
    }

    public DownloadTask(Context context, int id, String title, String url) {
        // The application context is kept, so the running task does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.id = id;
        // A null or blank title becomes video; the title is both the notification title and the
        // stem of the file name.
        this.title = title == null || title.trim().isEmpty() ? "video" : title.trim();
        this.url = url;
        // The "Video" folder that DownloadFolder.getVideoFiles lists for the saved files screen.
        File folder = new File(DownloadFolder.getInstance(context).getFolderPath(), "Video");
        // Example: My clip: part 1/2 becomes My clip_ part 1_2. It is cut to 50 characters, then
        // followed by an underscore and the current milliseconds, so the file name ends
        // _millis.mp4.
        String name = this.title.replaceAll("[^A-Za-z0-9._ -]", "_");
        if (name.length() > 50) {
            name = name.substring(0, 50);
        }
        this.pathVideo = new File(folder, name + "_" + System.currentTimeMillis() + ".mp4").getPath();
    }

    @Override
    public void onPreExecute() {
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, this.context.getString(R.string.download), NotificationManager.IMPORTANCE_LOW));
        }
        Intent cancelIntent = new Intent(this.context, NotificationReceiver.class);
        cancelIntent.putExtra("id", this.id);
        cancelIntent.putExtra("pathVideo", this.pathVideo);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching intent; newer Android
        // versions require a mutability flag, here immutable.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Using the id as the request code keeps each download's cancel intent separate.
        PendingIntent cancel = PendingIntent.getBroadcast(this.context, this.id, cancelIntent, flags);
        this.builder = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(this.title)
                .setContentText(this.context.getString(R.string.download_running))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, 0, true)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, this.context.getString(R.string.cancel), cancel);
        // Posted before any bytes flow, with an indeterminate bar until the first percent is
        // known; later posts under this id replace it.
        this.notificationManager.notify(this.id, this.builder.build());
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        File file = new File(this.pathVideo);
        // Creates the Video folder on the first download.
        file.getParentFile().mkdirs();
        try {
            URLConnection connection = new URL(this.url).openConnection();
            // getContentLength gives -1 when the server sends no length, and progress then stays
            // indeterminate.
            long total = connection.getContentLength();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    // Cancellation is noticed once per chunk read, which is at most 8 KB.
                    if (isCancelled()) {
                        // The file may have been created after NotificationReceiver deleted it.
                        file.delete();
                        return false;
                    }
                    output.write(buffer, 0, count);
                    done += count;
                    // Example: 1,000,000 of 2,000,000 bytes gives 50. The product is computed in
                    // long, so large files do not overflow it.
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    // Only changes are published, so a known length yields at most 101 updates.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            } finally {
                output.close();
                input.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file is removed after any read or write failure.
            file.delete();
            return false;
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        // A progress update already queued when the notification's cancel action ran must not
        // show the notification again.
        if (isCancelled()) {
            return;
        }
        int percent = values[0];
        // A negative percent shows as an indeterminate bar at zero.
        this.builder.setProgress(100, Math.max(percent, 0), percent < 0);
        this.notificationManager.notify(this.id, this.builder.build());
    }

    @Override
    public void onPostExecute(Boolean success) {
        // A new builder, so the finished notification has no cancel action that would delete the
        // saved file.
        NotificationCompat.Builder done = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(this.title)
                .setAutoCancel(true);
        // AsyncTask does not call onPostExecute after a cancel, so this sees only finished or
        // failed copies.
        if (success) {
            done.setContentText(this.context.getString(R.string.download_complete));
            // Scanning adds the saved file to the media store, so galleries can find it.
            MediaScannerConnection.scanFile(this.context, new String[]{this.pathVideo}, null, null);
        } else {
            done.setContentText(this.context.getString(R.string.download_failure));
            Toast.makeText(this.context, this.context.getString(R.string.download_failure), Toast.LENGTH_SHORT).show();
        }
        // The same id is used, so the result replaces the ongoing progress notification.
        this.notificationManager.notify(this.id, done.build());
    }
}
