/*
 * Checked exception whose nullable message and cause go straight to Exception.
 */
package app.ads.tasks;

import androidx.annotation.Nullable;

public final class IpcException extends Exception {
    public IpcException(@Nullable String str, @Nullable Throwable th) {
        super(str, th);
    }
}
