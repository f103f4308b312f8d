package app.message;

import android.app.Activity;

import com.jalnovik.okalarm.account.LoginActivity;

import dialog.DialogHelper;

/**
 * Shows a request's error text on the screen that sent it, on its UI thread. Kind 1: the login
 * screen, whose button and fields were locked while the request ran, is unlocked for a retry.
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
        if (kind == 1) {
            LoginActivity login = (LoginActivity) activity;
            login.loginButton.setEnabled(true);
            login.usernameInput.setEnabled(true);
            login.passwordInput.setEnabled(true);
        }
        DialogHelper.showMessage(message, "", activity);
    }
}
