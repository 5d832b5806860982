/*
 * Makes the URL field focusable on any touch of the watched view; returning false leaves the touch
 * unconsumed, so the view's normal handling still runs.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import android.view.MotionEvent;
import android.view.View;

public final class WebTouchFocusListener implements View.OnTouchListener {
    public final WebActivity activity;

    public WebTouchFocusListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        activity.urlInput.setFocusableInTouchMode(true);
        activity.urlInput.setFocusable(true);
        return false;
    }
}
