package app.message;

import android.app.Activity;

import dialog.DialogHelper;

/**
 * Shows a request's error text on the screen that sent it (kind 1: the login screen), on its UI
 * thread.
 */
public final class ErrorMessageTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String message;

    public ErrorMessageTask(int kind, Activity activity, String message) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        DialogHelper.showMessage(message, "", activity);
    }
}
