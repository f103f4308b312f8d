/*
 * Dialog button listener that turns its kind into a boolean result for the callback, ignoring
 * which button was pressed.
 */
package app.core;

import android.content.DialogInterface;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final CompleteInterface callback;
    public final int kind;

    public DialogClickListener(int kind, CompleteInterface callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                // Only kind 0 cancels the dialog before reporting true. Kind 2 also reports true
                // but leaves the dialog alone, and every other kind reports false.
                dialogInterface.cancel();
                callback.completeWith(true);
                return;
            case 1:
                callback.completeWith(false);
                return;
            case 2:
                callback.completeWith(true);
                return;
            default:
                callback.completeWith(false);
                return;
        }
    }



}
