/*
 * A shared, stateless dialog button listener whose only effect is dismissing the dialog; reuse the
 * static instance.
 */
package app.actions;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnClickListener {
    public static final NoOpDismissListener instance = new NoOpDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
