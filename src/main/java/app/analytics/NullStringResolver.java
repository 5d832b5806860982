/*
 * Shared singleton StringResolver that ignores both of its arguments and returns null for every
 * call, whatever is passed in.
 */
package app.analytics;

import androidx.annotation.Nullable;

public final class NullStringResolver implements StringResolver {
    public static final NullStringResolver INSTANCE = new NullStringResolver();

    @Override
    public final @Nullable String resolve(final @Nullable String first, final @Nullable String second) {
        return null;
    }
}
