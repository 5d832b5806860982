/*
 * Deletes the media item currently shown in the preview pager when the dialog button is pressed.
 * It dismisses the dialog first and resolves the current item from viewPager.getCurrentItem(). It
 * then deletes that item's file or document and, only if it existed, removes the item through
 * removeCurrentItem(0).
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.PreviewActivity;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.Objects;

public final class PreviewDeleteClickListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public PreviewDeleteClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // For "download" items, and any filePath that is not a "content" URI, filePath is a plain
        // filesystem path. Otherwise it is parsed as a Uri and goes through DocumentFile.
        if (activity.statusDownload.equals("download") || !activity.images.get(activity.viewPager.getCurrentItem()).getFilePath().startsWith("content")) {
            File file = new File(activity.images.get(activity.viewPager.getCurrentItem()).getFilePath());
            if (file.exists()) {
                file.delete();
                activity.removeCurrentItem(0);
                return;
            }
            // A path with no file behind it leaves both the list and the pager unchanged.
            return;
        }
        DocumentFile fromSingleUri = DocumentFile.fromSingleUri(activity, Uri.parse(activity.images.get(activity.viewPager.getCurrentItem()).getFilePath()));
        // fromSingleUri may return null; a null or absent document means nothing is deleted and
        // nothing is removed from the list.
        if (fromSingleUri != null && fromSingleUri.exists()) {
            fromSingleUri.delete();
            activity.removeCurrentItem(0);
        }
    }
}
