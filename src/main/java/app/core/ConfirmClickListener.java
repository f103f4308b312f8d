/*
 * Click listener for the confirm dialog's button: on each click it reads the fragment's callback
 * at that moment and calls complete on it, or does nothing when it is null.
 */
package app.core;

import android.content.DialogInterface;

import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment _this;
    public ConfirmClickListener(ConfirmDialogFragment _this) {
        this._this = _this;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CompleteWithNoParamsInterface callback = _this.callback;
        if (callback != null) {
            callback.complete();
        }
    }

}
