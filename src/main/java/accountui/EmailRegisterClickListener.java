/*
 * Validates the registration screen and sends one of two requests through RequestHelper: mode 0
 * asks the server to mail a verification code, and the other mode creates the account. A failed
 * check shows an alert and returns before any control changes or request. Before posting, the
 * listener disables the controls that the matching EmailRegisterCallback mode later re-enables
 * through EmailRegisterErrorTask. It also shows the progress indicator that the callback hides.
 */
package accountui;

import com.jalnovik.okalarm.R;
import android.text.TextUtils;
import android.view.View;

import com.jalnovik.okalarm.account.EmailRegisterActivity;

import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import app.network.RequestHelper;
import app.security.AlarmCancelHelper;
import dialog.DialogHelper;

import java.util.HashMap;

// Mode 0 requests an e-mail verification code; any other mode submits the registration form.
public final class EmailRegisterClickListener implements View.OnClickListener {
    public final EmailRegisterActivity activity;
    public final int mode;

    public EmailRegisterClickListener(EmailRegisterActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EmailRegisterActivity emailRegisterActivity;
        HashMap hashMap;
        EmailRegisterCallback emailRegisterCallback;
        switch (this.mode) {
            case 0:
                emailRegisterActivity = this.activity;
                // TextUtils.isEmpty treats null or zero-length text as empty, so input made only
                // of whitespace passes this check.
                if (TextUtils.isEmpty(emailRegisterActivity.emailInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_email), "", emailRegisterActivity);
                } else {
                    // Stays disabled until the reply arrives; a getEmailCode failure re-enables it
                    // in EmailRegisterErrorTask mode 1.
                    this.activity.registerButton.setEnabled(false);
                    hashMap = new HashMap();
                    hashMap.put("email", this.activity.emailInput.getText().toString());
                    AlarmRefresher.showProgress(this.activity);
                    RequestHelper requestHelper = RequestHelper.getInstance();
                    // Callback mode 1 pairs with getEmailCode. On success it shows the code-sent
                    // toast and schedules DelayedPostTask.
                    emailRegisterCallback = new EmailRegisterCallback(this.activity, 1);
                    // Calling getClass on the instance only throws if getInstance returned null;
                    // postRequest itself is static.
                    requestHelper.getClass();
                    RequestHelper.postRequest("getEmailCode", hashMap, emailRegisterCallback);
                }
                return;
            default:
                EmailRegisterActivity emailRegisterActivity2 = this.activity;
                // Fields are checked in a fixed order: user name, e-mail, password, password
                // length, confirmation, match, code. Only the first problem is reported per click.
                if (TextUtils.isEmpty(emailRegisterActivity2.usernameInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_user_name), "", emailRegisterActivity2);
                    return;
                } else if (TextUtils.isEmpty(this.activity.emailInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_email), "", emailRegisterActivity2);
                    return;
                } else if (TextUtils.isEmpty(this.activity.passwordInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_password), "", emailRegisterActivity2);
                    return;
                } else if (this.activity.passwordInput.getText().length() < 6) {
                    DialogHelper.showAlert(this.activity.getString(R.string.password_too_short), "", emailRegisterActivity2);
                    return;
                } else if (TextUtils.isEmpty(this.activity.confirmInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_confirm_password), "", emailRegisterActivity2);
                    return;
                } else if (this.activity.passwordInput.getText().toString().equals(this.activity.confirmInput.getText().toString())) {
                    if (TextUtils.isEmpty(this.activity.codeInput.getText())) {
                        DialogHelper.showAlert(this.activity.getString(R.string.enter_code), "", emailRegisterActivity2);
                        return;
                    }
                    // EmailRegisterErrorTask mode 0 re-enables these two if addUser fails; on
                    // success the activity finishes instead.
                    this.activity.emailInput.setEnabled(false);
                    this.activity.sendCodeButton.setEnabled(false);
                    hashMap = new HashMap();
                    hashMap.put("countryCode", PreferenceStore.getInstance().getCountry2());
                    hashMap.put("email", this.activity.emailInput.getText().toString());
                    // Only the form returned by AlarmCancelHelper.encodePassword is sent, never
                    // the typed text.
                    hashMap.put("passWord", AlarmCancelHelper.encodePassword(this.activity.passwordInput.getText().toString()));
                    // userName and verifyCode go in as the editable text objects, while email is
                    // converted with toString.
                    hashMap.put("userName", this.activity.usernameInput.getText());
                    hashMap.put("verifyCode", this.activity.codeInput.getText());
                    AlarmRefresher.showProgress(this.activity);
                    RequestHelper requestHelper2 = RequestHelper.getInstance();
                    emailRegisterCallback = new EmailRegisterCallback(this.activity, 0);
                    requestHelper2.getClass();
                    RequestHelper.postRequest("addUser", hashMap, emailRegisterCallback);
                    return;
                } else {
                    DialogHelper.showAlert(this.activity.getString(R.string.passwords_differ), "", emailRegisterActivity2);
                    return;
                }
        }
    }
}
