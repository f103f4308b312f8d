/*
 * Runs on the UI thread after a failed recovery request, toasting the server message and
 * re-enabling what the click disabled. Mode 0 follows a failed updatePassword and restores the
 * e-mail field and cancelButton. Any other mode follows a failed code request and restores
 * verifyButton.
 */
package accountui;

import android.widget.Toast;

import com.jalnovik.okalarm.account.ForgetPasswordActivity;

public final class ForgetPasswordErrorTask implements Runnable {
    public final ForgetPasswordActivity activity;
    public final String message;
    public final int mode;

    public ForgetPasswordErrorTask(ForgetPasswordActivity forgetPasswordActivity, String str, int i) {
        this.mode = i;
        this.activity = forgetPasswordActivity;
        this.message = str;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                this.activity.emailInput.setEnabled(true);
                this.activity.cancelButton.setEnabled(true);
                Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
                return;
            default:
                this.activity.verifyButton.setEnabled(true);
                Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
