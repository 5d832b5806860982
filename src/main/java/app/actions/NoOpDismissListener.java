package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only closes the dialog.
 */
public final class NoOpDismissListener implements DialogInterface.OnClickListener {
    public static final NoOpDismissListener instance = new NoOpDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The value read here does not affect what the listener does.
        int i2 = WebActivity.staticFlag;
        dialogInterface.dismiss();
    }
}
