package ui.swipe;

import android.view.View;

import androidx.annotation.RestrictTo;

/** Listener to be notified about {@link View} attach/detach events. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewAttachListener {
    /**
     * Receives the view that was just attached to its window.
     */
    void onViewAttachedToWindow(final View view);

    /**
     * Receives the view that was just detached.
     */
    void onViewDetachedFromWindow(final View view);
}
