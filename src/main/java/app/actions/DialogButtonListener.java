/*
 * Supplies dialog button listeners chosen by code: code 0 leaves the dialog open, and any other
 * code dismisses it.
 */
package app.actions;

import android.content.DialogInterface;

/**
 * Shared dialog button listeners: NOOP does nothing, DISMISS closes the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener NOOP = new DialogButtonListener(0);

    public static final DialogButtonListener DISMISS = new DialogButtonListener(1);

    public final int code;

    public DialogButtonListener(int aType) {
        code = aType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 is special, so codes such as 2 or -1 also dismiss.
        switch (code) {
            case 0:
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
