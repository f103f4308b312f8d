/*
 * Applies a successful registration reply on the UI thread. Mode 0, after addUser, toasts
 * account_done and closes the activity with finish. Any other mode, after getEmailCode, labels
 * registerButton "60 s", sets retryCount to 60 and toasts code_sent. Nothing here re-enables that
 * button, which the click disabled.
 */
package accountui;

import com.jalnovik.okalarm.R;
import android.widget.Toast;

import com.jalnovik.okalarm.account.EmailRegisterActivity;

public final class EmailRegisterUiTask implements Runnable {
    public final EmailRegisterActivity activity;
    public final int mode;

    public EmailRegisterUiTask(EmailRegisterActivity emailRegisterActivity, int i) {
        this.mode = i;
        this.activity = emailRegisterActivity;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                EmailRegisterActivity emailRegisterActivity = this.activity;
                Toast.makeText(emailRegisterActivity, emailRegisterActivity.getString(R.string.account_done), Toast.LENGTH_SHORT).show();
                this.activity.finish();
                return;
            default:
                this.activity.registerButton.setText("60 s");
                this.activity.retryCount = 60;
                Toast.makeText(this.activity, this.activity.getString(R.string.code_sent), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
