package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import app.download.PermissionHelper;

/**
 * Implements PermissionHelper.PermissionListener for the web activity.
 */
public class WebPermissionCallback implements PermissionHelper.PermissionListener {

    public final WebActivity activity;

    public WebPermissionCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ActivityResult result) {
        // Runtime permissions start at API 23. Below that the install-time grant applies, so the
        // video chooser opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is not granted, this branch only launches the request and does
            // not open the video chooser.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                activity.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                activity.showVideoChooser();
            }
        } else {
            activity.showVideoChooser();
        }
    }

    @Override
    public void onGranted() {
        activity.showVideoChooser();
    }

    @Override
    public void onDenied() {
        Toast.makeText(activity, "You Denied Permission .", Toast.LENGTH_SHORT).show();
    }
}
