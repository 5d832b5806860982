/*
 * Static helpers that forward a content description or tooltip text to a SupportMenuItem and
 * return that call's MenuItem result, so further setters can be chained on it.
 */
package app.menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemHelper {
    @NonNull
    public static MenuItem setContentDescription(@NonNull SupportMenuItem item, @Nullable CharSequence title) {
        return item.setContentDescription(title);
    }

    @NonNull
    public static MenuItem setTooltipText(@NonNull SupportMenuItem item, @Nullable CharSequence title) {
        return item.setTooltipText(title);
    }
}
