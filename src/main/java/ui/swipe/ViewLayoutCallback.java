package ui.swipe;

import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * Callback to be notified about {@link View} layout changes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewLayoutCallback {
    /**
     * Receives the view and its new left, top, right and bottom edges.
     */
    void onLayoutChange(
            final View view, final int left, final int top, final int right, final int bottom);
}
