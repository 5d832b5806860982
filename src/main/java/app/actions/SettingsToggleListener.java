/*
 * Mirrors a toggle's checked state onto the settings activity, setting its save-history switch to
 * match and recording the choice as 1 when checked or 0 when not.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.widget.CompoundButton;

public class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.saveHistorySwitch.setChecked(true);
            activity.saveHistory = 1;
        } else {
            activity.saveHistorySwitch.setChecked(false);
            activity.saveHistory = 0;
        }
    }
}
