/*
 * Runs on the UI thread after a failed registration request: it re-enables the controls the
 * request disabled and toasts the server's message. Mode 0 follows a failed addUser call and
 * restores the e-mail field and sendCodeButton. Any other mode follows a failed getEmailCode call
 * and restores registerButton.
 */
package accountui;

import android.widget.Toast;

import com.jalnovik.okalarm.account.EmailRegisterActivity;

public final class EmailRegisterErrorTask implements Runnable {
    public final EmailRegisterActivity activity;
    public final String message;
    public final int mode;

    public EmailRegisterErrorTask(EmailRegisterActivity emailRegisterActivity, String str, int i) {
        this.mode = i;
        this.activity = emailRegisterActivity;
        this.message = str;
    }

    public void run() {

        switch (this.mode) {
            case 0:
                this.activity.emailInput.setEnabled(true);
                this.activity.sendCodeButton.setEnabled(true);
                Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
                return;
            default:
                this.activity.registerButton.setEnabled(true);
                Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
