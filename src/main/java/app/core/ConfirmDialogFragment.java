package app.core;

import android.app.Dialog;

import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import common.DialogBuilder;
import dialog.AppDialog;
import dialog.DialogParams;

public class ConfirmDialogFragment extends androidx.fragment.app.k_2 {

    public CompleteWithNoParamsInterface callback;
    public String message;
    public String title;

    /**
     * Values are held in plain fields.
     */
    public static ConfirmDialogFragment newInstance(String title, String msg, CompleteWithNoParamsInterface callback) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.message = msg;
        confirmDialogFragment.title = title;
        confirmDialogFragment.callback = callback;
        return confirmDialogFragment;
    }

    @Override
    public final Dialog F() {
        DialogBuilder builder = new DialogBuilder(z());
        String str = this.title;
        DialogParams params = (DialogParams) builder.params;
        // A null title leaves params.title unset.
        if (str != null) {
            params.title = str;
        }
        // The message is used as the button text, and the confirm listener is attached only with
        // it, so with a null message this dialog never invokes callback.
        String str2 = this.message;
        if (str2 != null) {
            params.buttonText = str2;
            params.buttonListener = new ConfirmClickListener(this);
        }
        AppDialog created = builder.create();
        this.g0 = false;
        Dialog dialog = this.l0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        return created;
    }

}
