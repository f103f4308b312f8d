/*
 * Shows a caller-supplied AlertDialog and passes cancel events on to an optional listener. Callers
 * assign the public dialog and cancelListener fields. onCreateDialog returns dialog when it is
 * set; otherwise it returns a blank AlertDialog that is built from the context once and kept in
 * dialogCompat.
 */
package app.alarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.internal.Preconditions;

public class AlertDialogFragment extends DialogFragment {

    public AlertDialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog dialogCompat;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        // When no dialog was supplied, dialog display is turned off before the fallback is built
        // or reused.
        if (dialog == null) {
            setShowsDialog(false);
            if (this.dialogCompat == null) {
                Context context = getContext();
                Preconditions.checkNotNull(context);
                this.dialogCompat = new AlertDialog.Builder(context).create();
            }
            return this.dialogCompat;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
