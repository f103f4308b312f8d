/*
 * Handles server replies to the e-mail registration requests: mode 0 answers the addUser call and
 * any other mode answers the getEmailCode call, both posted by EmailRegisterClickListener. A null
 * error string means success. A non-null string is shown through EmailRegisterErrorTask with the
 * matching mode. UI work goes through runOnUiThread so it runs on the UI thread whichever thread
 * delivers the reply, and the progress indicator is hidden on both outcomes.
 */
package accountui;

import com.jalnovik.okalarm.account.EmailRegisterActivity;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.JsonElement;

import app.core.AlarmRefresher;
import app.core.BillingErrorListener;
import app.core.PreferenceStore;

public final class EmailRegisterCallback implements RequestTool$RequestCompleteBlock {
    public final EmailRegisterActivity activity;
    public final int mode;

    public EmailRegisterCallback(EmailRegisterActivity emailRegisterActivity, int i) {
        this.mode = i;
        this.activity = emailRegisterActivity;
    }

    @Override
    public void onComplete(JsonElement json, String str) {
        EmailRegisterActivity emailRegisterActivity;
        switch (this.mode) {
            case 0:
                emailRegisterActivity = this.activity;
                emailRegisterActivity.getClass();

                if (str == null) {
                    // The address is stored only after the server accepted the account, so a
                    // failed registration leaves the saved e-mail unchanged.
                    PreferenceStore.getInstance().email = emailRegisterActivity.emailInput.getText().toString();
                    PreferenceStore.getInstance().savePreferences();
                    emailRegisterActivity.runOnUiThread(new EmailRegisterUiTask(emailRegisterActivity, 0));
                } else {
                    emailRegisterActivity.runOnUiThread(new EmailRegisterErrorTask(emailRegisterActivity, str, 0));
                }
                AlarmRefresher.hideProgress();
                return;
            default:
                emailRegisterActivity = this.activity;
                emailRegisterActivity.getClass();

                if (str == null) {
                    emailRegisterActivity.runOnUiThread(new EmailRegisterUiTask(emailRegisterActivity, 1));
                    // The task is kept in the activity's presenter field and fires after 1000 ms,
                    // then runs clickHandler on the UI thread through DelayedPostTask mode 0.
                    emailRegisterActivity.presenter = new DelayedPostTask(0, emailRegisterActivity);
                    BillingErrorListener.getInstance().schedule(emailRegisterActivity.presenter, 1000L);
                } else {
                    emailRegisterActivity.runOnUiThread(new EmailRegisterErrorTask(emailRegisterActivity, str, 1));
                }
                AlarmRefresher.hideProgress();
                return;
        }
    }
}
