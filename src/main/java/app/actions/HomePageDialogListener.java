/*
 * Applies the home-page dialog's input to the settings screen when a dialog button is clicked:
 * non-blank text is normalized and shown as the home page, while blank input sets the page to
 * about:blank and shows a prompt instead. The dialog is dismissed in both cases.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.content.DialogInterface;
import android.widget.EditText;

import app.download.ArgChecks;

public class HomePageDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final EditText homePageInput;

    public HomePageDialogListener(SettingsActivity activity, EditText homePageInput) {
        this.activity = activity;
        this.homePageInput = homePageInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whitespace-only input counts as blank, but the untrimmed text is what gets normalized.
        if (!homePageInput.getText().toString().trim().equals("")) {
            activity.homePageUrl = ArgChecks.normalizeUrl(homePageInput.getText().toString());
            activity.homePageUrlText.setText(activity.homePageUrl);
        } else {
            activity.homePageUrl = "about:blank";
            activity.homePageUrlText.setText(activity.getResources().getString(R.string.enter_home_page));
        }
        dialog.dismiss();
    }
}
