/*
 * Callers fill messageResId, showCancel and listener through the public fields and then call show;
 * dismiss closes whichever dialog show last opened.
 */
package core;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

/**
 * A message with OK (and Cancel when showCancel): the listener is told true for OK, false for Cancel.
 */
public final class PromptDialog {
    public final Activity activity;
    public int messageResId;
    public boolean showCancel;
    public CompleteInterface listener;
    public AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // The message comes from a string resource, so messageResId must hold a valid id before
        // show is called.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.completeWith(true));
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, (d, which) -> listener.completeWith(false));
        }
        // builder.show creates and displays in one step; keeping its result is what lets dismiss
        // reach the dialog.
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
