/*
 * Every public show method funnels into showDialog and differs only in the labels and callback it
 * passes; a null cancel label means a single OK button. showDialog builds the dialog on the
 * caller's thread but creates and shows it on the UI thread, and it registers each dialog in
 * openDialogs until the dialog is dismissed. init has to run before dismissAll can move its
 * closing onto the main thread when called from elsewhere.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.core.DialogClickListener;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's alert dialogs: messages, confirmations and choices shown on an activity, reporting the
 * pressed button (positive true, negative false) to a CompleteInterface. Open dialogs are kept so
 * that dismissAll can close them (the ring screen and reminders call it).
 */
public final class DialogHelper {

    /**
     * Dialogs shown and not yet dismissed; the dismiss listener set in showDialog takes each one
     * out again.
     */
    private static final List<Dialog> openDialogs = new ArrayList<>();
    /**
     * Main-looper handler made by init; dismissAll posts to it when it is called off the main
     * thread.
     */
    private static Handler handler;

    public static void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    // ── Messages (one OK button) ───────────────────────────────────────
    public static void showMessage(String title, String msg, Activity activity) {
        // Null cancel and ok labels give a lone OK button with no listener, so a press only closes
        // the dialog; the three one-button methods behave identically.
        showDialog(title, msg, null, null, activity, null);
    }

    public static void showAlert(String msg, String title, Activity activity) {
        showDialog(title, msg, null, null, activity, null);
    }

    public static void showInputDialog(String title, String msg, Activity activity) {
        showDialog(title, msg, null, null, activity, null);
    }

    // ── Confirmations (cancel → false, OK → true) ──────────────────────
    public static void showConfirm(String title, String msg, Activity activity, CompleteInterface callback) {
        // The negative button gets the system Cancel label, and because ok is null the positive
        // button gets the system OK label.
        showDialog(title, msg, activity.getString(android.R.string.cancel), null, activity, callback);
    }

    public static void showConfirm(String title, String msg, String cancel, String ok, Activity activity, CompleteInterface callback) {
        showDialog(title, msg, cancel, ok, activity, callback);
    }

    public static void showChoice(String title, String msg, String positive, String negative, Activity activity, CompleteInterface callback) {
        // The arguments are swapped on purpose: negative fills the cancel slot and positive the ok
        // slot, so the positive button still reports true.
        showDialog(title, msg, negative, positive, activity, callback);
    }

    public static void showErrorDialog(String msg, Activity activity, CompleteInterface callback) {
        // The empty title fails the isEmpty check below, so the error appears without a title.
        showDialog("", msg, activity.getString(android.R.string.cancel), null, activity, callback);
    }

    public static void showDialog(String title, String msg, String cancel, String ok, Activity activity, CompleteInterface callback) {
        // A missing or finishing activity shows nothing, and the callback is then never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        // A null ok label falls back to the system OK string.
        String okText = ok != null ? ok : activity.getString(android.R.string.ok);
        builder.setPositiveButton(okText, callback == null ? null : new DialogClickListener(2, callback));
        if (cancel != null) {
            builder.setNegativeButton(cancel, callback == null ? null : new DialogClickListener(1, callback));
            // With two buttons, back presses and outside taps can't close the dialog, so the user
            // leaves only through one of the buttons.
            builder.setCancelable(false);
        }
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so showDialog can be called from any thread.
        activity.runOnUiThread(() -> {
            AlertDialog dialog = builder.create();
            // The listener removes the dialog however it closes, including through dismissAll.
            dialog.setOnDismissListener(d -> openDialogs.remove(dialog));
            openDialogs.add(dialog);
            dialog.show();
        });
    }

    // ── Closing ────────────────────────────────────────────────────────
    public static void dismissAll() {
        Runnable close = () -> {
            // A copy is iterated because each dismiss fires the listener above, which removes from
            // openDialogs and would otherwise change the list mid-loop.
            for (Dialog dialog : new ArrayList<>(openDialogs)) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // clear also drops entries that were no longer showing.
            openDialogs.clear();
        };
        // On the main thread, or before init has made a handler, the dialogs close at once on the
        // calling thread; otherwise the close is posted to the main thread.
        if (handler == null || Looper.myLooper() == Looper.getMainLooper()) {
            close.run();
        } else {
            handler.post(close);
        }
    }
}
