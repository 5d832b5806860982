/*
 * When the dialog's positive button is pressed, deletes every tbl_hisbook row whose bookmark
 * column equals "0", then closes the dialog.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.SettingsActivity;

import android.content.DialogInterface;

public class ClearHistoryOkListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settings;

    public ClearHistoryOkListener(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The bound argument "0" means rows with any other bookmark value stay in the table. The
        // delete runs synchronously on the thread that delivers the click.
        app.database.DatabaseHelper.getInstance(settings).getWritableDatabase().delete("tbl_hisbook", "bookmark=?", new String[]{"0"});
        dialogInterface.dismiss();
    }
}
