/*
 * Supplies dialog button listeners that close the dialog. PREVIEW_DISMISS is built with mode 0 and
 * WEB_DISMISS with mode 1.
 */
package app.actions;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener PREVIEW_DISMISS = new DialogDismissListener(0);
    public static final DialogDismissListener WEB_DISMISS = new DialogDismissListener(1);
    public final int mode;

    public DialogDismissListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 and every other mode take the same action, a plain dismiss, and the pressed
        // button is ignored.
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
