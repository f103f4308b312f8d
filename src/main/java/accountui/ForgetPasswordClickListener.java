/*
 * Validates the password recovery screen and posts one of two requests: mode 0 asks for a reset
 * code by e-mail, and any other mode sends the new password with that code. A failed check shows
 * an alert and returns without touching controls or the network. Before posting, it disables the
 * controls that ForgetPasswordErrorTask re-enables on failure and shows the progress indicator
 * that ForgetPasswordCallback hides. The code request pairs with callback mode 0 and the update
 * with callback mode 1.
 */
package accountui;

import com.jalnovik.okalarm.R;
import android.text.TextUtils;
import android.view.View;

import com.jalnovik.okalarm.account.ForgetPasswordActivity;

import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import app.network.RequestHelper;
import app.security.AlarmCancelHelper;
import dialog.DialogHelper;

import java.util.HashMap;

// Mode 0 requests a password reset code; any other mode submits the new password.
public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;
    public final int mode;

    public ForgetPasswordClickListener(ForgetPasswordActivity forgetPasswordActivity, int i) {
        this.mode = i;
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        ForgetPasswordActivity forgetPasswordActivity;
        HashMap hashMap;
        ForgetPasswordCallback forgetPasswordCallback;
        switch (this.mode) {
            case 0:
                forgetPasswordActivity = this.activity;
                // Null or empty e-mail falls through to the alert below. Otherwise verifyButton
                // stays disabled until ForgetPasswordErrorTask mode 1 re-enables it after a failed
                // request.
                if (!TextUtils.isEmpty(forgetPasswordActivity.emailInput.getText())) {
                    this.activity.verifyButton.setEnabled(false);
                    hashMap = new HashMap();
                    hashMap.put("email", this.activity.emailInput.getText().toString());
                    AlarmRefresher.showProgress(this.activity);
                    RequestHelper requestHelper = RequestHelper.getInstance();
                    forgetPasswordCallback = new ForgetPasswordCallback(this.activity, 0);
                    requestHelper.getClass();
                    RequestHelper.postRequest("getModifyPasswordCode", hashMap, forgetPasswordCallback);
                    return;
                }
                DialogHelper.showAlert(this.activity.getString(R.string.enter_email), "", forgetPasswordActivity);
                return;
            default:
                forgetPasswordActivity = this.activity;
                // Checks run in the order e-mail, password, length, confirmation, match, code, and
                // only the first failure is reported.
                if (TextUtils.isEmpty(forgetPasswordActivity.emailInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_email), "", forgetPasswordActivity);
                    return;
                } else if (TextUtils.isEmpty(this.activity.passwordInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_password), "", forgetPasswordActivity);
                    return;
                } else if (this.activity.passwordInput.getText().length() < 6) {
                    DialogHelper.showAlert(this.activity.getString(R.string.password_too_short), "", forgetPasswordActivity);
                    return;
                } else if (TextUtils.isEmpty(this.activity.confirmInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_confirm_password), "", forgetPasswordActivity);
                    return;
                } else if (this.activity.passwordInput.getText().toString().equals(this.activity.confirmInput.getText().toString())) {
                    if (TextUtils.isEmpty(this.activity.codeInput.getText())) {
                        DialogHelper.showAlert(this.activity.getString(R.string.enter_code), "", forgetPasswordActivity);
                        return;
                    }
                    // ForgetPasswordErrorTask mode 0 re-enables these two if updatePassword fails.
                    this.activity.emailInput.setEnabled(false);
                    this.activity.cancelButton.setEnabled(false);
                    hashMap = new HashMap();
                    hashMap.put("countryCode", PreferenceStore.getInstance().getCountry2());
                    hashMap.put("email", this.activity.emailInput.getText().toString());
                    // The password is sent in the form returned by
                    // AlarmCancelHelper.encodePassword. verifyCode goes in as the editable text
                    // object, not a String.
                    hashMap.put("passWord", AlarmCancelHelper.encodePassword(this.activity.passwordInput.getText().toString()));
                    hashMap.put("verifyCode", this.activity.codeInput.getText());
                    AlarmRefresher.showProgress(this.activity);
                    RequestHelper requestHelper2 = RequestHelper.getInstance();
                    forgetPasswordCallback = new ForgetPasswordCallback(this.activity, 1);
                    requestHelper2.getClass();
                    RequestHelper.postRequest("updatePassword", hashMap, forgetPasswordCallback);
                    return;
                } else {
                    DialogHelper.showAlert(this.activity.getString(R.string.passwords_differ), "", forgetPasswordActivity);
                    return;
                }
        }
    }
}
