/*
 * Applies the start-up page chosen in a settings dialog. If the given radio button is checked,
 * startUpPage becomes 1 and the label shows the home-page text. Otherwise it becomes 2 with the
 * last-visited-page text, and the dialog is then dismissed.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.content.DialogInterface;
import android.widget.RadioButton;

public class HomePageChoiceListener implements DialogInterface.OnClickListener {
    public final RadioButton button;
    public final SettingsActivity settings;

    public HomePageChoiceListener(SettingsActivity settingsActivity, RadioButton radioButton) {
        this.settings = settingsActivity;
        this.button = radioButton;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only this one button is read, so any other choice in the group, or none, maps to 2.
        if (button.isChecked()) {
            // The value is stored only in the activity's field; this listener does not call
            // saveSettings.
            settings.startUpPage = 1;
            settings.startUpPageText.setText(settings.getResources().getString(R.string.home_page));
        } else {
            settings.startUpPage = 2;
            settings.startUpPageText.setText(settings.getResources().getString(R.string.last_visited_page));
        }
        dialogInterface.dismiss();
    }
}
