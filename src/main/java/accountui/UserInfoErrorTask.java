/*
 * Undoes the lock placed before a request by UserInfoClickListener or
 * UserInfoCallback.completeWith. On the UI thread it re-enables the name field, the save button
 * and the logout button, then toasts the server's message. Mode 0 comes from a failed name update
 * and other modes from a failed deletion, but both branches take the same steps.
 */
package accountui;

import android.widget.Toast;

import com.jalnovik.okalarm.account.UserInfoActivity;

public final class UserInfoErrorTask implements Runnable {
    public final UserInfoActivity activity;
    public final String message;
    public final int mode;

    public UserInfoErrorTask(UserInfoActivity userInfoActivity, String str, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
        this.message = str;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                this.activity.nicknameInput.setEnabled(true);
                this.activity.saveButton.setEnabled(true);
                this.activity.logoutButton.setEnabled(true);
                Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
                return;
            default:
                this.activity.nicknameInput.setEnabled(true);
                this.activity.saveButton.setEnabled(true);
                this.activity.logoutButton.setEnabled(true);
                Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
