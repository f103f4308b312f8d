/*
 * Handles the two actions on the user-info screen. Mode 0 checks the name field, locks the name
 * field and both buttons, shows progress and posts updateUserName with UserInfoCallback mode 1.
 * Any other mode posts nothing directly. It opens a confirmation dialog whose listener is a
 * UserInfoCallback with mode 0, and only that callback's completeWith sends the delete request.
 */
package accountui;

import com.jalnovik.okalarm.R;
import android.text.TextUtils;
import android.view.View;

import com.jalnovik.okalarm.account.UserInfoActivity;

import app.core.AlarmRefresher;
import app.network.RequestHelper;
import dialog.DialogHelper;

import java.util.HashMap;

// Mode 0 saves the user name; any other mode asks to confirm deleting the account.
public final class UserInfoClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoClickListener(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity userInfoActivity;
        HashMap hashMap;
        switch (this.mode) {
            case 0:
                userInfoActivity = this.activity;
                // A null or empty name shows an alert and leaves every control enabled.
                if (TextUtils.isEmpty(userInfoActivity.nicknameInput.getText())) {
                    DialogHelper.showAlert(this.activity.getString(R.string.enter_user_name), "", userInfoActivity);
                    return;
                }
                hashMap = new HashMap();
                // The name goes in as the editable text object; UserInfoCallback reads the same
                // field again to store it.
                hashMap.put("userName", this.activity.nicknameInput.getText());
                this.activity.nicknameInput.setEnabled(false);
                this.activity.saveButton.setEnabled(false);
                this.activity.logoutButton.setEnabled(false);
                AlarmRefresher.showProgress(this.activity);
                RequestHelper requestHelper = RequestHelper.getInstance();
                UserInfoCallback userInfoCallback = new UserInfoCallback(this.activity, 1);
                requestHelper.getClass();
                RequestHelper.postRequest("updateUserName", hashMap, userInfoCallback);
                return;
            default:
                UserInfoActivity userInfoActivity2 = this.activity;

                // A mode 0 callback is passed so that its completeWith receives the dialog's
                // answer.
                DialogHelper.showConfirm(userInfoActivity2.getString(R.string.delete_account_title), userInfoActivity2.getString(R.string.delete_account_msg), userInfoActivity2, new UserInfoCallback(this.activity, 0));
                return;
        }
    }
}
