package listener;

import android.content.DialogInterface;

/**
 * A dialog button listener; kind 1 (the privacy page's close button) closes the dialog.
 */
public final class DialogOnClickInterface implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogOnClickInterface(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
