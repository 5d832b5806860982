/*
 * Opens a startup-page dialog from the settings screen. A fresh AlertDialog is built on every
 * click. A RadioGroup inside it holds two choices, and the current setting is preselected. The OK
 * and Cancel buttons hand off to their own listener classes.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

/**
 * Opens a dialog with two radio choices for the startup page. Cancel goes to
 * SettingsDismissListener; OK passes homePageBtn to HomePageChoiceListener.
 */
public class SettingsStartupClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsStartupClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(activity);
        AlertDialog.Builder startupDialog = new AlertDialog.Builder(activity);
        startupDialog.setTitle(activity.getResources().getString(R.string.choose_startup_type));

        // The outer layout wraps the group so that the group's margins apply inside the dialog's
        // view.
        LinearLayout layout = new LinearLayout(activity);
        // The margins and padding below are raw pixels, not dp.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Putting both buttons in one RadioGroup makes them mutually exclusive, so checking one
        // unchecks the other.
        RadioGroup group = new RadioGroup(activity);
        LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        glp.setMargins(60, 0, 60, 0);
        group.setLayoutParams(glp);

        RadioButton homePageBtn = new RadioButton(activity);
        homePageBtn.setText(activity.getResources().getString(R.string.home_page));
        homePageBtn.setPadding(30, 30, 30, 30);
        group.addView(homePageBtn);

        RadioButton lastVisitedPageBtn = new RadioButton(activity);
        lastVisitedPageBtn.setText(activity.getResources().getString(R.string.last_visited_page));
        lastVisitedPageBtn.setPadding(30, 30, 30, 30);
        group.addView(lastVisitedPageBtn);

        // A startUpPage of 1 preselects the home page; any other value, such as 0 or 2, preselects
        // the last visited page.
        if (activity.startUpPage == 1) {
            homePageBtn.setChecked(true);
        } else {
            lastVisitedPageBtn.setChecked(true);
        }

        layout.addView(group);
        startupDialog.setView(layout);
        startupDialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new SettingsDismissListener(activity));
        // Only homePageBtn is handed to the OK listener. With just two buttons in one group, its
        // checked state alone tells which choice is selected when OK is pressed.
        startupDialog.setPositiveButton(activity.getResources().getString(R.string.ok), new HomePageChoiceListener(activity, homePageBtn));
        AlertDialog startupPageDialog = startupDialog.create();
        startupPageDialog.show();
    }
}
