/*
 * Colors an activity's status and navigation bars: white with dark status icons from API 23, and
 * top_gray on older versions.
 */
package app.download;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarStyler {
    public static final int ZERO = 0;

    public static void applyStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds for the bar colors set below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The light status bar flag makes icons dark so they stay readable on white. This call
            // replaces any other visibility flags on the decor view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
            window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            window.setStatusBarColor(activity.getResources().getColor(R.color.top_gray));
            window.setNavigationBarColor(activity.getResources().getColor(R.color.top_gray));
        }
    }
}
