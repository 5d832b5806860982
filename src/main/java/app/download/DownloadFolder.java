/*
 * Works out the app's folder under the external Downloads directory and creates it when the shared
 * instance is first built. It also checks whether a named file exists there and lists the Image
 * and Video subfolders. Separately, it forwards analytics events to Firebase once the application
 * has set up its analytics object.
 */
package app.download;

import all.video.downloader.allvideo.allvideodownloader.activity.MainApplication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import text.StringBuilders;
import text.PathJoiner;
import text.Strings;

public class DownloadFolder
{
    public static void logEvent(String eventName, Bundle params) {
        FirebaseAnalytics analytics = MainApplication.firebaseAnalytics;
        // Analytics may not be set up yet, and in that case the event is dropped instead of
        // failing.
        if (analytics == null) {
            return;
        }
        analytics.logEvent(eventName, params);
    }
    @SuppressLint("StaticFieldLeak")
    public static DownloadFolder instance;
    public DownloadFolder() {
        // mkdirs also creates any missing parent folders and leaves an existing folder unchanged.
        new File(getRootPath()+"AllVideoDownloader").mkdirs();
    }
    /**
     * The first call builds the instance and so creates the folder; later calls return the same
     * object.
     */
    public static DownloadFolder getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadFolder.class) {
                if (instance == null)
                    instance = new DownloadFolder();
            }
        }
        return instance;
    }
    public static String getRootPath() {
        return Strings.concat(StringBuilders.build(Environment.getExternalStorageDirectory() + "/"), Environment.DIRECTORY_DOWNLOADS, "/");
    }
    public boolean hasFile(String fileName)
    {
        File destFolder = new File(getFolderPath());
        File destViaLink = new File(getFolderPath()+fileName);
        // Both the folder and the file must exist; fileName is appended directly, so
        // hasFile("a.mp4") checks the folder path followed by a.mp4.
        return destFolder.exists() && destViaLink.exists();

    }
    public final String getFolderPath()
    {


        // The trailing slash lets callers append a bare file name.
        return getRootPath() + "AllVideoDownloader" +
                "/";
    }
    public File[] getImageFiles() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory());
        PathJoiner.join(stringBuilder, File.separator, "Download", File.separator, "AllVideoDownloader");

        String session = Strings.concat(stringBuilder,File.separator,"Image");
        File file = new File(session);
        // listFiles returns null when the Image folder is missing or is not a directory, so
        // callers must check for null; the same holds for getVideoFiles.
        return file.listFiles();
    }

    public File[] getVideoFiles() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory());
        PathJoiner.join(stringBuilder, File.separator, "Download", File.separator, "AllVideoDownloader");

        String session = Strings.concat(stringBuilder,File.separator,"Video");
        File file = new File(session);
        return file.listFiles();
    }

}
