package ui.swipe;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Applies fixed clamped values to the provided {@link SwipeDismissBehavior}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SwipeBehaviorConfigurer {
    public SwipeBehaviorConfigurer(@NonNull final SwipeDismissBehavior<?> behavior) {
        // Both fractions go through clamp with the arguments 0 and 1; only the middle value
        // differs.
        behavior.alphaStartSwipeDistance = SwipeDismissBehavior.clamp(0, 0.1f, 1);
        behavior.alphaEndSwipeDistance = SwipeDismissBehavior.clamp(0, 0.6f, 1);
        behavior.swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END;
    }
}
