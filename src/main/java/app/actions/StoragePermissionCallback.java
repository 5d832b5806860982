/*
 * Decides whether a download may start once permission handling reports back. After an activity
 * result it checks write-storage permission on Android 6.0 and later, asking again through the
 * activity's permission launcher when it is missing and starting the download when it is held.
 * onGranted starts the download directly, and onDenied only shows a toast.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.CommanDownloderActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import app.download.PermissionHelper;

public class StoragePermissionCallback implements PermissionHelper.PermissionListener {
    public final CommanDownloderActivity activity;

    public StoragePermissionCallback(CommanDownloderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ActivityResult result) {
        // The result object itself is never read; only the current permission state picks the
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                activity.startDownload();
            }
        } else {
            // Before Android 6.0 the permission is granted at install time
            activity.startDownload();
        }
    }

    @Override
    public void onGranted() {
        activity.startDownload();
    }

    @Override
    public void onDenied() {
        Toast.makeText(activity, "You Denied Permission .", Toast.LENGTH_SHORT).show();
    }
}
