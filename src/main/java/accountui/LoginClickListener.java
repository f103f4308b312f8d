/*
 * Drives the login screen's buttons. The login mode checks that account and password are
 * non-empty, builds the request body, locks the inputs and posts the login call, whose reply
 * LoginCallback handles. The other two modes only start EmailRegisterActivity or
 * ForgetPasswordActivity from the login screen.
 */
package accountui;

import com.jalnovik.okalarm.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalnovik.okalarm.account.EmailRegisterActivity;
import com.jalnovik.okalarm.account.ForgetPasswordActivity;
import com.jalnovik.okalarm.account.LoginActivity;

import app.core.AlarmRefresher;
import app.network.RequestHelper;
import app.security.AlarmCancelHelper;
import dialog.DialogHelper;

import java.util.HashMap;

// Mode 0 logs in, mode 1 opens registration, any other mode opens password recovery.
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int mode;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        LoginActivity loginActivity;
        Intent intent;
        switch (this.mode) {
            case 0:
                loginActivity = this.activity;
                // The account is checked before the password, and each empty field shows its own
                // alert and stops the click.
                if (TextUtils.isEmpty(loginActivity.usernameInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_account), "", loginActivity);
                    return;
                } else if (TextUtils.isEmpty(this.activity.passwordInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_password), "", loginActivity);
                    return;
                } else {
                    HashMap hashMap = new HashMap();
                    // An account containing @ is sent as email and anything else as phone.
                    // LoginCallback uses the same test to decide which preference to store.
                    if (this.activity.usernameInput.getText().toString().contains("@")) {
                        hashMap.put("email", this.activity.usernameInput.getText().toString());
                    } else {
                        hashMap.put("phone", this.activity.usernameInput.getText().toString());
                    }
                    // The password is sent only in the form returned by
                    // AlarmCancelHelper.encodePassword.
                    hashMap.put("passWord", AlarmCancelHelper.encodePassword(this.activity.passwordInput.getText().toString()));
                    // The button and both fields are disabled while the request runs, so it cannot
                    // be resubmitted from this screen. Nothing in this listener re-enables them.
                    this.activity.loginButton.setEnabled(false);
                    this.activity.usernameInput.setEnabled(false);
                    this.activity.passwordInput.setEnabled(false);
                    AlarmRefresher.showProgress(this.activity);
                    this.activity.loginButton.setEnabled(false);
                    RequestHelper requestHelper = RequestHelper.getInstance();
                    LoginCallback loginCallback = new LoginCallback(this.activity);
                    // getClass on the instance only throws if getInstance returned null; the
                    // request goes through the static postRequest.
                    requestHelper.getClass();
                    RequestHelper.postRequest("login", hashMap, loginCallback);
                    return;
                }
            case 1:
                loginActivity = this.activity;
                loginActivity.getClass();
                // The intent uses the login activity as its context, so the new screen is started
                // from it and the login screen stays underneath.
                intent = new Intent(this.activity, EmailRegisterActivity.class);
                loginActivity.startActivity(intent);
                return;
            default:
                loginActivity = this.activity;
                loginActivity.getClass();
                intent = new Intent(this.activity, ForgetPasswordActivity.class);
                loginActivity.startActivity(intent);
                return;
        }
    }
}
