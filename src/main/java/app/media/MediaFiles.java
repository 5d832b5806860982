/*
 * Static helpers for a path that is either a file path or a content URI; the "content" prefix
 * tells the two apart. saveToGallery calls isVideo to pick the subfolder, copies the bytes with an
 * 8 KB buffer, then asks the media scanner to index the copy. It throws IOException when a stream
 * cannot be opened or the copy fails.
 */
package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.download.DownloadFolder;

/**
 * Media file helpers shared by the player and the status preview. A path is a plain file path or
 * a "content" URI.
 */
public class MediaFiles {
    /**
     * What the player plays when it is given no "PathVideo"; none is set, so it plays nothing.
     */
    public static String defaultUrl;

    /**
     * Copies the file into the app's download folder (Download/AllVideoDownloader), "Video" or
     * "Image" by its kind, under its own name, and lets the media scanner know of the copy.
     */
    public static void saveToGallery(Context context, String path) throws IOException {
        File folder = new File(DownloadFolder.getInstance(context).getFolderPath(), isVideo(context, path) ? "Video" : "Image");
        // The result is not checked. If the folder still does not exist, opening the output stream
        // throws.
        folder.mkdirs();
        // A file of the same name already in the folder is overwritten, because FileOutputStream
        // truncates it.
        File target = new File(folder, new File(path.startsWith("content") ? Uri.parse(path).getPath() : path).getName());
        InputStream in = path.startsWith("content") ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
        // The resources close in reverse order. If the output cannot be opened, the input that is
        // already open is still closed.
        try (InputStream input = in; OutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
    }

    /**
     * A "content" URI is a video when its provider gives a video type; a file path when it ends in
     * ".mp4".
     */
    public static boolean isVideo(Context context, String path) {
        // Example: a content URI whose provider reports "video/mp4" is a video, and
        // "/sdcard/A.MP4" is one through the lowercase check. A content URI with no type falls
        // back to the extension of the URI string.
        String type = path.startsWith("content") ? context.getContentResolver().getType(Uri.parse(path)) : null;
        return type != null ? type.startsWith("video") : path.toLowerCase().endsWith(".mp4");
    }
}
