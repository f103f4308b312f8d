/*
 * Handles server replies to the password recovery requests posted by ForgetPasswordClickListener.
 * Here mode 0 answers the code request (getModifyPasswordCode) and any other mode answers
 * updatePassword. Each branch forwards to the UI task and error task mode that fits its request,
 * which is the other number. A null error string means success, a non-null one is toasted by
 * ForgetPasswordErrorTask, and the progress indicator is hidden after either outcome.
 */
package accountui;

import com.jalnovik.okalarm.account.ForgetPasswordActivity;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.JsonElement;

import app.core.AlarmRefresher;
import app.core.BillingErrorListener;
import app.core.PreferenceStore;

public final class ForgetPasswordCallback implements RequestTool$RequestCompleteBlock {
    public final ForgetPasswordActivity activity;
    public final int mode;

    public ForgetPasswordCallback(ForgetPasswordActivity forgetPasswordActivity, int i) {
        this.mode = i;
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onComplete(JsonElement json, String str) {
        ForgetPasswordActivity forgetPasswordActivity;
        switch (this.mode) {
            case 0:
                forgetPasswordActivity = this.activity;
                forgetPasswordActivity.getClass();

                if (str == null) {
                    // UI task mode 1 sets the 60 s label. The DelayedPostTask with mode 1 is
                    // stored in presenter and runs clickHandler on the UI thread after 1000 ms.
                    forgetPasswordActivity.runOnUiThread(new ForgetPasswordUiTask(forgetPasswordActivity, 1));
                    forgetPasswordActivity.presenter = new DelayedPostTask(1, forgetPasswordActivity);
                    BillingErrorListener.getInstance().schedule(forgetPasswordActivity.presenter, 1000L);
                } else {
                    forgetPasswordActivity.runOnUiThread(new ForgetPasswordErrorTask(forgetPasswordActivity, str, 1));
                }
                AlarmRefresher.hideProgress();
                return;
            default:
                forgetPasswordActivity = this.activity;
                forgetPasswordActivity.getClass();

                if (str == null) {
                    // The e-mail is saved to preferences only once the new password has been
                    // accepted.
                    PreferenceStore.getInstance().email = forgetPasswordActivity.emailInput.getText().toString();
                    PreferenceStore.getInstance().savePreferences();
                    forgetPasswordActivity.runOnUiThread(new ForgetPasswordUiTask(forgetPasswordActivity, 0));
                } else {
                    forgetPasswordActivity.runOnUiThread(new ForgetPasswordErrorTask(forgetPasswordActivity, str, 0));
                }
                AlarmRefresher.hideProgress();
                return;
        }
    }
}
