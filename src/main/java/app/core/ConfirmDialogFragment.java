/*
 * Builds a non-cancelable alert dialog from a title and a message, whose one button runs a
 * no-argument callback. newInstance sets the plain fields and also copies the two strings into the
 * fragment arguments. onCreateDialog fills any null field from those arguments and then builds the
 * dialog; ConfirmClickListener reads the callback only when the button is pressed.
 */
package app.core;

import android.app.Dialog;

import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

    public CompleteWithNoParamsInterface callback;
    public String message;
    public String title;

    /**
     * Values are held in plain fields; title and message are also kept in the arguments.
     */
    public static ConfirmDialogFragment newInstance(String title, String msg, CompleteWithNoParamsInterface callback) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.message = msg;
        confirmDialogFragment.title = title;
        confirmDialogFragment.callback = callback;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", msg);
        confirmDialogFragment.setArguments(args);
        return confirmDialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        Bundle args = getArguments();
        if (args != null) {
            // Fields win over arguments. The arguments matter when the framework recreates the
            // fragment and only they are kept; the callback is not stored there, so it stays null
            // in that case.
            if (this.title == null) {
                this.title = args.getString("title");
            }
            if (this.message == null) {
                this.message = args.getString("message");
            }
        }
        String str = this.title;
        AlertDialog.Builder params = builder;
        if (str != null) {
            params.setTitle(str);
        }
        String str2 = this.message;
        if (str2 != null) {
            // The message becomes the positive button's label. Without a callback the button is
            // added with no listener, and without a message no button is added at all.
            params.setPositiveButton(str2, this.callback != null ? new ConfirmClickListener(this) : null);
        }
        AlertDialog created = builder.create();
        // Cancelling is turned off on the fragment and, when getDialog already returns a dialog,
        // on that dialog as well.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        return created;
    }

}
