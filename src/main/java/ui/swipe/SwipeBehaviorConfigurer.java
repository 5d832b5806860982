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
        // Both fractions go through if__2 with the arguments 0 and 1; only the middle value
        // differs.
        behavior.try_ = SwipeDismissBehavior.if__2(0, 0.1f, 1);
        behavior.case_ = SwipeDismissBehavior.if__2(0, 0.6f, 1);
        behavior.for_ = 0;
    }
}
