/*
 * On each click, builds and shows an alert dialog with a single-line text field filled from the
 * settings activity's homePageUrl. The field itself is handed to the OK button's listener, so the
 * edited text is read when OK is pressed, not when the dialog is built.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

/**
 * Shows a dialog for editing the home page URL. OK passes the edited field to
 * HomePageDialogListener, and Cancel goes to SettingsDismissListener.
 */
public class HomePageUrlClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public HomePageUrlClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final Resources resources = activity.getResources();
        builder.setTitle(resources.getString(R.string.set_home_page_url));
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // A new EditText is made on each click, so each dialog edits its own copy of the URL.
        final EditText editText = new EditText(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Margins are in pixels, 60 on the left and right, so the visible inset varies with screen
        // density.
        lp.setMargins(60, 0, 60, 0);
        editText.setLayoutParams(lp);
        editText.setSingleLine();
        // homePageUrl is read when the dialog opens, so a later change shows up the next time it
        // opens.
        editText.setText(activity.homePageUrl);
        layout.addView(editText);
        builder.setView(layout);
        builder.setNegativeButton(resources.getString(R.string.cancel), new SettingsDismissListener(activity));
        builder.setPositiveButton(resources.getString(R.string.ok), new HomePageDialogListener(activity, editText));
        builder.create().show();
    }
}
