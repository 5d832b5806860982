/*
 * Checked exception that keeps only the message; the int and Intent arguments are not stored.
 */
package app.signing;

import android.content.Intent;

import androidx.annotation.NonNull;

public class IntentException extends Exception {
    public IntentException(int i, @NonNull String str, @NonNull Intent intent) {
        super(str);
    }
}
