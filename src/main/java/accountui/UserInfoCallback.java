/*
 * Serves the user-info screen as both request callback and confirmation listener.
 * UserInfoClickListener hands a mode 0 instance to the delete confirmation dialog. When
 * completeWith gets true, it posts deleteUser with a new mode 2 instance. onComplete then handles
 * replies: mode 1 for updateUserName and every other mode for deleteUser. Success updates
 * PreferenceStore, broadcasts, and finishes the activity; failure goes to UserInfoErrorTask.
 */
package accountui;

import android.content.Intent;

import com.jalnovik.okalarm.account.UserInfoActivity;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.JsonElement;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import app.network.RequestHelper;

import java.util.HashMap;

public final class UserInfoCallback implements CompleteInterface, RequestTool$RequestCompleteBlock {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoCallback(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }

    @Override
    public void onComplete(JsonElement json, String str) {
        UserInfoActivity userInfoActivity;
        // Progress is hidden first, so it disappears on every branch, success or error.
        AlarmRefresher.hideProgress();
        switch (this.mode) {
            case 1:
                userInfoActivity = this.activity;
                userInfoActivity.getClass();
                if (str == null) {
                    // The stored name is read back from the input field, not from the reply.
                    PreferenceStore.getInstance().userName = userInfoActivity.nicknameInput.getText().toString();
                    PreferenceStore.getInstance().savePreferences();
                    Intent intent = new Intent("login_Action");
                    // The broadcast manager is kept in the activity's userInfoHelper field before
                    // use.
                    userInfoActivity.userInfoHelper = LocalBroadcastManager.getInstance(userInfoActivity);
                    userInfoActivity.userInfoHelper.sendBroadcast(intent);
                    userInfoActivity.runOnUiThread(new UserInfoFinishTask(userInfoActivity, 0));
                    return;
                }
                userInfoActivity.runOnUiThread(new UserInfoErrorTask(userInfoActivity, str, 0));
                return;
            default:
                userInfoActivity = this.activity;
                userInfoActivity.getClass();

                if (str == null) {
                    Intent intent2 = new Intent("delete_User_Action");
                    // Deletion blanks token, phone and email to empty strings; userName and the
                    // other stored fields are left as they are.
                    PreferenceStore.getInstance().token = "";
                    PreferenceStore.getInstance().phone = "";
                    PreferenceStore.getInstance().email = "";
                    PreferenceStore.getInstance().savePreferences();
                    userInfoActivity.userInfoHelper = LocalBroadcastManager.getInstance(userInfoActivity);
                    userInfoActivity.userInfoHelper.sendBroadcast(intent2);
                    // delete_User_Action is sent before login_Action, both through the same
                    // manager.
                    Intent intent3 = new Intent("login_Action");
                    userInfoActivity.userInfoHelper.sendBroadcast(intent3);
                    userInfoActivity.runOnUiThread(new UserInfoFinishTask(userInfoActivity, 1));
                    return;
                }
                userInfoActivity.runOnUiThread(new UserInfoErrorTask(userInfoActivity, str, 1));
                return;
        }
    }

    @Override
    public void completeWith(boolean z) {
        UserInfoActivity userInfoActivity = this.activity;
        userInfoActivity.getClass();

        // A false value does nothing, and the controls stay as they were.
        if (z) {
            // deleteUser is posted with an empty parameter map.
            HashMap hashMap = new HashMap();
            // These are the same three controls the name save disables, so UserInfoErrorTask can
            // restore them after either request.
            userInfoActivity.nicknameInput.setEnabled(false);
            userInfoActivity.saveButton.setEnabled(false);
            userInfoActivity.logoutButton.setEnabled(false);
            AlarmRefresher.showProgress(userInfoActivity);
            RequestHelper requestHelper = RequestHelper.getInstance();
            UserInfoCallback userInfoCallback = new UserInfoCallback(userInfoActivity, 2);
            requestHelper.getClass();
            RequestHelper.postRequest("deleteUser", hashMap, userInfoCallback);
        }
    }
}
