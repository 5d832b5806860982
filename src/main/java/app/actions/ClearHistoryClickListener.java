/*
 * Shows a confirmation dialog, built from the settings activity's strings, before any history is
 * removed. The activity is both the dialog's context and the object handed to both button
 * listeners.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public class ClearHistoryClickListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public ClearHistoryClickListener(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        // Fails at once with NullPointerException if the listener was built with a null activity,
        // before that activity is used as the dialog context.
        Objects.requireNonNull(settings);
        AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        builder.setMessage(settings.getResources().getString(R.string.ask_clear_history));
        builder.setNegativeButton(settings.getResources().getString(R.string.cancel), new SettingsDismissListener(settings));
        // OK removes non-bookmarked history through ClearHistoryOkListener; Cancel goes to
        // SettingsDismissListener.
        builder.setPositiveButton(settings.getResources().getString(R.string.ok), new ClearHistoryOkListener(settings));
        // The builder alone displays nothing; create() builds the dialog and show() puts it on
        // screen.
        builder.create().show();
    }
}
