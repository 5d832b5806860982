/*
 * Reacts to storage-permission outcomes for DownloadActivity. A grant, or a result that finds
 * READ_EXTERNAL_STORAGE already held, sets up the activity's view pager. A result without the
 * permission asks again through permissionLauncher, and a denial shows a toast.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.DownloadActivity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import app.download.PermissionHelper;

public class DownloadPermissionCallback implements PermissionHelper.PermissionListener {

    public final DownloadActivity activity;

    public DownloadPermissionCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ActivityResult result) {
        // Before API 23, permissions are granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            this.activity.setupViewPager(this.activity.viewPager);
            return;
        }
        // Without the permission the pager is not set up here, and the launcher asks the user
        // again.
        this.activity.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public void onGranted() {
        this.activity.setupViewPager(this.activity.viewPager);
    }

    @Override
    public void onDenied() {
        Toast.makeText(activity, "You Denied Permission .", Toast.LENGTH_SHORT).show();
    }
}
