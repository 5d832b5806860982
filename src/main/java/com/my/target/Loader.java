/*
 * Abstract base for loading one result of type T from a URL string, optional raw HTML and an
 * Android Context. Callers go through execute, which clears the public state fields and then hands
 * off to the subclass's loadResource; setting loading back or filling result and source afterwards
 * is left to that code.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Loader<T> {
    public boolean loading;
    @Nullable
    public T result;
    @Nullable
    public String source;
    public int attempt = -1;
    public boolean ready;

    @Nullable
    public abstract T loadResource(
        @NonNull String urlString,
        @Nullable String rawHtml,
        @NonNull Context context
    );

    public boolean isLoading() {
        return this.loading;
    }

    @Nullable
    public T getResult() {
        return this.result;
    }

    @Nullable
    public String getSource() {
        return this.source;
    }

    // Resets the loader state before delegating to loadResource
    @Nullable
    public final T execute(
        @NonNull String data,
        @Nullable String rawHtml,
        @NonNull Context context
    ) {
        // The reset runs before loadResource so that values from an earlier load are not read as
        // this load's; attempt goes back to -1.
        this.loading = true;
        this.ready = false;
        this.attempt = -1;
        this.result = null;
        this.source = null;
        return loadResource(data, rawHtml, context);
    }
}
