/*
 * Flips the save-history switch on each click and mirrors the new state into saveHistory: 1 when
 * on, 0 when off. It then persists the change at once through saveSettings.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.view.View;

public class ToggleCheckListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public ToggleCheckListener(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        if (settings.saveHistorySwitch.isChecked()) {
            settings.saveHistorySwitch.setChecked(false);
            settings.saveHistory = 0;
        } else if (!settings.saveHistorySwitch.isChecked()) {
            settings.saveHistorySwitch.setChecked(true);
            settings.saveHistory = 1;
        }
        settings.saveSettings();
    }
}
