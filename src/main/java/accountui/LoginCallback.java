/*
 * Finishes a login in two stages. As a request callback, onComplete turns a successful reply into
 * a LoginModel, copies its account fields into PreferenceStore, saves them and starts a holiday
 * fetch. A non-null error string goes to ErrorMessageTask instead. A second LoginCallback instance
 * is passed to that fetch as a CompleteInterface; its completeWith broadcasts login_Action and
 * then runs RepeatScrollTask mode 1 on the UI thread.
 */
package accountui;

import com.jalnovik.okalarm.R;
import android.content.Intent;

import com.jalnovik.okalarm.account.LoginActivity;
import com.jalnovik.okalarm.model.LoginModel;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.JsonElement;

import app.alarm.AppHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import com.google.gson.reflect.TypeToken;
import app.message.ErrorMessageTask;
import common.RepeatScrollTask;
import util.DateUtils;

public final class LoginCallback implements RequestTool$RequestCompleteBlock, CompleteInterface {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onComplete(JsonElement json, String str) {
        LoginActivity loginActivity = this.activity;
        loginActivity.getClass();

        if (str == null) {
            // The JSON is turned back into text with String.valueOf and parsed by Gson. The cast
            // through Primitives.wrap leaves a non-primitive class such as LoginModel unchanged.
            Object parsed = new com.google.gson.Gson().fromJson(String.valueOf(json), TypeToken.get(LoginModel.class));
            LoginModel loginModel = (LoginModel) com.google.gson.internal.Primitives.wrap(LoginModel.class).cast(parsed);
            PreferenceStore.getInstance().token = loginModel.token;
            PreferenceStore.getInstance().userName = loginModel.userName;
            PreferenceStore.getInstance().birthYear = loginModel.birthYear;
            PreferenceStore.getInstance().birthMonth = loginModel.birthMonth;
            PreferenceStore.getInstance().birthDay = loginModel.birthDay;
            PreferenceStore.getInstance().gender = loginModel.gender;
            PreferenceStore instance = PreferenceStore.getInstance();
            // modifyAlarmTime only moves forward. With 500 stored and 300 from the server, 500 is
            // kept; with 700 from the server, it becomes 700.
            long intValue = (long) loginModel.modifyAlarmTime.intValue();
            if (instance.modifyAlarmTime < intValue) {
                instance.modifyAlarmTime = intValue;
            }
            // Same test as LoginClickListener: input containing @ is stored as the e-mail and
            // anything else as the phone, so only one of the two preferences is overwritten.
            if (loginActivity.usernameInput.getText().toString().contains("@")) {
                PreferenceStore.getInstance().email = loginActivity.usernameInput.getText().toString();
            } else {
                PreferenceStore.getInstance().phone = loginActivity.usernameInput.getText().toString();
            }
            // Token and profile are persisted before the holiday fetch starts.
            PreferenceStore.getInstance().savePreferences();
            // The helper is created once per activity and reused on later logins.
            if (loginActivity.loginHelper == null) {
                loginActivity.loginHelper = new AppHelper(23);
            }
            loginActivity.loginHelper.fetchHolidays(new LoginCallback(loginActivity));
        } else {
            loginActivity.runOnUiThread(new ErrorMessageTask(1, loginActivity, str));
        }
        AlarmRefresher.hideProgress();
    }

    @Override
    public void completeWith(boolean z) {
        LoginActivity loginActivity = this.activity;
        loginActivity.getClass();

        // z only decides whether the holiday update is broadcast and shown; login_Action is sent
        // either way.
        if (z) {
            Intent intent = new Intent("new_holiday_Action");
            LocalBroadcastManager.getInstance(loginActivity).sendBroadcast(intent);
            DateUtils.showMessage(loginActivity.getString(R.string.holiday_updated));
        }
        Intent intent2 = new Intent("login_Action");
        LocalBroadcastManager.getInstance(loginActivity).sendBroadcast(intent2);
        loginActivity.runOnUiThread(new RepeatScrollTask(1, loginActivity));
    }
}
