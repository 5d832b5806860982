/*
 * Handles the URL bar's editor action. On Done or a hardware Enter key press it hides the
 * keyboard, records the typed text as the activity's current URL and loads it through
 * loadUrlOrSearch.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.activity.WebActivity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

public final class WebUrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebActivity activity;

    public WebUrlEditorActionListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Objects.requireNonNull(activity);
        // keyEvent is null for IME actions, so it is checked before use; a hardware Enter counts
        // once, on key down.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideKeyboard(activity, activity.urlInput);
            String url = activity.urlInput.getText().toString();
            // currentUrl stores the raw typed text, which is passed on unchanged.
            activity.currentUrl = url;
            activity.loadUrlOrSearch(url);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling for the
        // action still runs.
        return false;
    }
}
