/*
 * Supplies one shared dialog click listener whose onClick ignores both the dialog and the button
 * pressed.
 */
package app.actions;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
