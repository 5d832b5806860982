/*
 * Turns on focus for MainActivity's address field at each touch and returns false. That way the
 * same touch still reaches the field, which can then take focus and place the cursor.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes MainActivity's address field editable on touch; the touch itself is not consumed.
 */
public final class UrlTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public UrlTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.urlInput.setFocusableInTouchMode(true);
        activity.urlInput.setFocusable(true);
        return false;
    }
}
