/*
 * Handles taps on the menu's rows, choosing an action by the id it was built with. Ids 0 to 5
 * open, in turn, the downloads screen, the privacy policy page, the app's store page, the
 * developer's other apps, the app's store page again, and a share sheet. Any other id closes the
 * menu panel on the host activity. Ids 2 to 5 also log an event through DownloadFolder before
 * launching. Every launch goes through startActivitySafely, which logs and then calls
 * Fragment.startActivity.
 */
package app.dashboard.media;

import all.video.downloader.allvideo.allvideodownloader.activity.DashboardActivity;
import all.video.downloader.allvideo.allvideodownloader.activity.DownloadActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

import app.download.DownloadFolder;

import java.util.Objects;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * The fragment that starts each launched screen and whose host the default case closes.
     */
    public final MenuFragment owner;
    /**
     * Set by MenuFragment: 0 downloads, 1 privacy, 2 update row, 3 more apps, 4 rate, 5 share, 6
     * close.
     */
    public final int clickId;

    public MenuClickListener(MenuFragment menuFragment, int i) {
        this.clickId = i;
        // There is only a default branch, so the owner is stored for every id.
        switch (clickId) {
            default:
                this.owner = menuFragment;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0: {
                // requireNonNull throws NullPointerException here, before any intent is built, if
                // the listener was given a null fragment.
                Objects.requireNonNull(owner);
                Intent intent = new Intent(owner.getActivity(), DownloadActivity.class);
                startActivitySafely(owner, intent);
                return;
            }
            case 1:
                Objects.requireNonNull(owner);
                // Any failure to open the link, including no app to handle it, is printed.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://developer.example/privacy-policy/"));
                    startActivitySafely(owner, intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                Objects.requireNonNull(owner);
                // Logs the same rate event as id 4, and the steps below match id 4 exactly.
                DownloadFolder.logEvent("rate", null);
                try {
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=all.video.downloader.allvideo.allvideodownloader"));
                    startActivitySafely(owner, marketIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=all.video.downloader.allvideo.allvideodownloader"));
                        startActivitySafely(owner, webIntent);
                        return;
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                        return;
                    }
                }
            case 3:
                Objects.requireNonNull(owner);
                DownloadFolder.logEvent("more", null);
                try {
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://dev?id=DEVELOPER_ID"));
                    // The inner catch takes any exception, including ActivityNotFoundException,
                    // and retries with the web page. The outer catch prints a failure of that
                    // retry.
                    try {
                        startActivitySafely(owner, marketIntent);
                    } catch (Exception e) {
                        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                        startActivitySafely(owner, webIntent);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                Objects.requireNonNull(owner);
                DownloadFolder.logEvent("rate", null);
                try {
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=all.video.downloader.allvideo.allvideodownloader"));
                    startActivitySafely(owner, marketIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=all.video.downloader.allvideo.allvideodownloader"));
                        startActivitySafely(owner, webIntent);
                        return;
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        return;
                    }
                }
            case 5: {
                Objects.requireNonNull(owner);
                DownloadFolder.logEvent("share", null);
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", "Hi, Download All Videos from any social network and Repost them using this app. Download Free Video Downloader App for Free from Play store. Download Now !! https://play.google.com/store/apps/details?id=all.video.downloader.allvideo.allvideodownloader");
                    // The chooser wraps the plain-text send, so the user picks the sharing app
                    // under the title Share using.
                    startActivitySafely(owner, Intent.createChooser(intent, "Share using"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                // Requires host to be a DashboardActivity, since its frameLayout, blurLayout and
                // slide animation are read directly.
                DashboardActivity activity = (DashboardActivity) this.owner.host;
                // The close only acts when the panel is visible; if it is hidden, the tap does
                // nothing. The panel is hidden before its animation starts, and the blur layer is
                // hidden with it.
                if (activity.frameLayout.getVisibility() == View.VISIBLE) {
                    activity.frameLayout.setVisibility(View.GONE);
                    activity.frameLayout.startAnimation(activity.slideInLeftAnimation);
                    activity.blurLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
    }

    // SafeDK logging wrapper around Fragment.startActivity; skips null intents
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }
}
