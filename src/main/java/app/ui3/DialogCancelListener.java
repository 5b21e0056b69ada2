/*
 * Dialog button listener that cancels the dialog it is attached to. Every kind value, including
 * unknown ones through default, does the same thing, and the which index is ignored.
 */
package app.ui3;

import android.content.DialogInterface;


public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.cancel();
                return;
            case 2:
                dialog.cancel();
                return;
            case 3:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
