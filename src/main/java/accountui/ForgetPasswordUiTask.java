/*
 * Applies a successful recovery reply on the UI thread. Mode 0, after updatePassword, toasts
 * account_done and finishes the activity. Any other mode, after the code request, labels
 * verifyButton "60 s", sets retryCount to 60 and toasts code_sent. Nothing here re-enables the
 * button that the click disabled.
 */
package accountui;

import com.jalnovik.okalarm.R;
import android.widget.Toast;

import com.jalnovik.okalarm.account.ForgetPasswordActivity;

public final class ForgetPasswordUiTask implements Runnable {
    public final ForgetPasswordActivity activity;
    public final int mode;

    public ForgetPasswordUiTask(ForgetPasswordActivity forgetPasswordActivity, int i) {
        this.mode = i;
        this.activity = forgetPasswordActivity;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                ForgetPasswordActivity forgetPasswordActivity = this.activity;
                Toast.makeText(forgetPasswordActivity, forgetPasswordActivity.getString(R.string.account_done), Toast.LENGTH_SHORT).show();
                this.activity.finish();
                return;
            default:
                this.activity.verifyButton.setText("60 s");
                this.activity.retryCount = 60;
                Toast.makeText(this.activity, this.activity.getString(R.string.code_sent), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
