/*
 * Closes the dialog on any button click; the settings activity passed in is not kept, so the
 * listener holds no state.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.content.DialogInterface;

public class SettingsDismissClickListener implements DialogInterface.OnClickListener {

    public SettingsDismissClickListener(SettingsActivity my_setting) {
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
