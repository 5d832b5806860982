/*
 * Dialog button handler that opens the system app-details settings screen for this app's package
 * through the owning PermissionHelper's settingsLauncher, so the result returns to that launcher.
 */
package app.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

public class SettingsClickListener implements DialogInterface.OnClickListener {
        public final PermissionHelper owner;

        public SettingsClickListener(PermissionHelper helper) {
            this.owner = helper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            PermissionHelper helper = this.owner;
            Uri uri = Uri.parse("package:" + "all.video.downloader.allvideo.allvideodownloader");
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            ActivityResultLauncher launcher = helper.settingsLauncher;
            // When no launcher is set nothing opens, but the dialog is still dismissed below.
            if (launcher != null) {
                launcher.launch(intent);
            }
            dialog.dismiss();
        }
    }
