/*
 * Handles the address field's editor actions. On a qualifying key or action it hides the keyboard,
 * records the typed text as currentUrl and loads it as entered.
 */
package downloader.core.internal.app.components.ui;

import all.video.downloader.allvideo.allvideodownloader.activity.MainActivity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Loads what is in MainActivity's address field on Enter or the keyboard's Done action.
 */
public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public UrlEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // keyEvent is null for IME actions; a hardware Enter counts once, on key down.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideKeyboard(activity, activity.urlInput);
            String url = activity.urlInput.getText().toString();
            activity.currentUrl = url;
            // The text goes to loadUrl unchanged; this listener adds no scheme and does not turn
            // it into a search.
            activity.loadUrl(url);
        }
        // Returning false leaves the event to the field's default handling.
        return false;
    }
}
