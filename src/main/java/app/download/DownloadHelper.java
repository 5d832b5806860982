/*
 * Starts DownloadManager downloads into the public Downloads folder, creates the app's storage
 * folders, and launches share, app-open and toast actions. The static File and String fields are
 * set once in the static initializer and shared by every caller, and several of them point at the
 * same directory. Activity launches go through safeStartActivity, which ignores a null intent.
 */
package app.download;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.AdManager;

import com.safedk.android.utils.Logger;

import java.io.File;

public class DownloadHelper {
    public static File videoPathCache;
    public static File videoPathCurrent;
    public static File videoPathLegacy;
    public static File videoPathNew;
    public static File videoPathOld;
    public static File videoPathSaved;
    public static File videoPathAlt;
    public static File statusBarPath;
    public static Context appContext;
    public static String videoPath;
    public static String videoPathSecondary;
    public static String videoPathTertiary;
    public static String videoPathQuaternary;
    public static String shareText;

    /**
     * Each construction overwrites the shared static appContext.
     */
    public DownloadHelper(Context context){
        appContext = context;
    }

    static {
        // Paths are built from the external storage root once, at class load. The String paths end
        // in '/', so they fit downloadFile's folder argument.
        videoPathOld = new File(Environment.getExternalStorageDirectory()
                + "/Download/AllVideoDownloader");
        videoPath = "/AllVideoDownloader/Video/";
        videoPathAlt = new File(Environment.getExternalStorageDirectory() + "/Download/AllVideoDownloader/Video");
        videoPathSecondary = "/AllVideoDownloader/Video/";
        videoPathCache = new File(Environment.getExternalStorageDirectory() + "/Download/AllVideoDownloader/Video");
        statusBarPath = new File(Environment.getExternalStorageDirectory() + "/Download/AllVideoDownloader");
        videoPathLegacy = new File(Environment.getExternalStorageDirectory() + "/Download/AllVideoDownloader");
        videoPathCurrent = new File(Environment.getExternalStorageDirectory() + "/Download/AllVideoDownloader");
        videoPathTertiary = "/AllVideoDownloader/Video/";
        videoPathQuaternary = "/AllVideoDownloader/Video/";
        videoPathSaved = new File(Environment.getExternalStorageDirectory() + "/Download/AllVideoDownloader/Video");
        videoPathNew = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver/Twitter");
        shareText = "Hi, Download All Videos from any social network and Repost them using this app. Download Free Video Downloader App for Free from Play store. Download Now !! https://play.google.com/store/apps/details?id=all.video.downloader.allvideo.allvideodownloader ";
    }


    /**
     * folder is joined to title with no separator, so it must end in '/', as the videoPath
     * strings do.
     */
    public static void downloadFile(String stringUrl, String folder, Context context, String title) {
       showToast(context, "Download Start");
        try {
            // The cast throws ClassCastException when context is not an Activity, and the catch
            // lets the download go on in that case.
            AdManager.maybeShowInterstitial((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(stringUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Allows both Wi-Fi and mobile data, and keeps the notification visible after the transfer
        // completes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("" + title);
        request.setVisibleInDownloadsUi(true);

        // The file lands in Downloads/<folder><title>. The scan below rebuilds the same relative
        // path, so the two must change together.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + title);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once, and the transfer runs in the system download service.
        manager.enqueue(request);

        try {
            // Scans the expected destination path right after enqueue. The listener body is empty,
            // so the scan result is not used.
            MediaScannerConnection.scanFile(context, new String[]{new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder + title).getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that case shows the not-available toast.
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i != null) {
            DownloadHelper.safeStartActivity(context, i);
        } else {
            showToast(context, context.getResources().getString(R.string.appnotavailable));
        }
    }

    public static void showToast(Context context, String text) {
        Toast t = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Centers the short toast on screen instead of using the default position.
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    /**
     * mkdirs also creates missing parents. Fields that share a path are checked again, but
     * exists() then returns true, so each folder is created once.
     */
    public static void ensureDirectories() {
        if (!videoPathOld.exists()) videoPathOld.mkdirs();
        if (!videoPathAlt.exists()) videoPathAlt.mkdirs();
        if (!videoPathCache.exists()) videoPathCache.mkdirs();
        if (!statusBarPath.exists()) statusBarPath.mkdirs();
        if (!videoPathLegacy.exists()) videoPathLegacy.mkdirs();
        if (!videoPathSaved.exists()) videoPathSaved.mkdirs();
        if (!videoPathNew.exists()) videoPathNew.mkdirs();
        if (!videoPathCurrent.exists()) videoPathCurrent.mkdirs();
    }

    @SuppressLint("WrongConstant")
    public static void shareToWhatsApp(Context context, String path, boolean isBBWhatsApp) {
        Uri fileUri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(path)) : FileProvider.getUriForFile(context, "all.video.downloader.allvideo.allvideodownloader.provider", new File(path));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setPackage("com.whatsapp");
        if (isBBWhatsApp) sendIntent.setType("video/*");
        else sendIntent.setType("image/*");

        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Grants the receiving app read access to the shared content URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            DownloadHelper.safeStartActivity(context, sendIntent);
        } catch (Exception e) {
            DownloadHelper.showToast(context, context.getResources().getString(R.string.whatsapp_not_installed));
        }
    }

    @SuppressLint("WrongConstant")
    public static void shareMedia(Context context, String str, boolean z) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Videos are shared by a file or FileProvider URI. Images are first inserted into
            // MediaStore and shared by the content URI string that insertImage returns.
            if (z) {
                intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(str)) : FileProvider.getUriForFile(context, "all.video.downloader.allvideo.allvideodownloader.provider", new File(str)));
                intent.setType("video/*");
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), str, "", null)));
                intent.setType("image/*");
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick the target app. Any failure above, including a failed
            // image insert, ends in the long toast.
            DownloadHelper.safeStartActivity(context, Intent.createChooser(intent, "Share using"));
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.no_app_installed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns silently for a null intent; otherwise it writes a log line and starts the activity.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
