/*
 * Runs one of three dialog actions chosen by action: 0 starts a DownloadTask for a URL from the
 * web activity, 1 opens a URL in an external video app, and any other value opens the "md_url"
 * link from a JSON object and finishes the dashboard. The WebActivity constructor pairs a host
 * with a string URL, and the DashboardActivity constructor pairs one with a JSONObject, so
 * onClick's casts depend on that pairing.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.DashboardActivity;
import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;
import all.video.downloader.allvideo.allvideodownloader.model.TaskItem;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import app.ads.AdManager;

import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.DownloadTask;

import java.util.Objects;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds either a String URL or a JSONObject, depending on the constructor; onClick casts it
     * according to action.
     */
    public final Object data;
    public final Object host;
    /**
     * 0 downloads and 1 opens in a video player; anything else opens the JSON link, and the
     * DashboardActivity constructor always sets 2.
     */
    public final int action;

    public ActionDialogClickListener(WebActivity host, String data, int action) {
        this.action = action;
        this.host = host;
        this.data = data;
    }

    public ActionDialogClickListener(DashboardActivity host, JSONObject data) {
        this.action = 2;
        this.host = host;
        this.data = data;
    }
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, but a non-null intent with no handling app is not caught here.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }



    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                WebActivity host = (WebActivity) this.host;
                String url = (String) this.data;
                Objects.requireNonNull(host);
                // The static counter is raised first, so the task and its TaskItem share a new id;
                // for example, 4 becomes 5 for both.
                WebActivity.taskId++;
                host.downloadTask = new DownloadTask(host, WebActivity.taskId, host.pageTitle, url);
                // The thread pool executor lets several downloads run at once instead of queuing
                // them one after another.
                host.downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                WebActivity.downloadTasks.add(new TaskItem(host.downloadTask, WebActivity.taskId));
                AdManager.maybeShowInterstitial(host);
                dialogInterface.dismiss();
                break;
            case 1:
                WebActivity browser = (WebActivity) this.host;
                String videoUrl = (String) this.data;
                Objects.requireNonNull(browser);
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri videoUri = Uri.parse(videoUrl);
                intent.setDataAndType(videoUri, "video/*");
                startActivitySafely(browser, intent);
                dialogInterface.dismiss();
                break;
            default:
                DashboardActivity activity = (DashboardActivity) this.host;
                JSONObject data = (JSONObject) this.data;
                Objects.requireNonNull(activity);
                try {
                    // If reading "md_url" throws JSONException, the method returns without
                    // dismissing the dialog.
                    String text = data.getString("md_url");
                    // A failure to open the link is logged; the dialog is still dismissed.
                    try {
                        // An empty link skips opening and finishing, but the dialog is still
                        // dismissed below.
                        if (!text.isEmpty()) {
                            Uri uri = Uri.parse(text);
                            Intent linkIntent = new Intent("android.intent.action.VIEW", uri);
                            startActivitySafely(activity, linkIntent);
                            // The dashboard closes only after the link intent has been started.
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dialogInterface.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

        }
    }
}
