/*
 * Closes the user-info activity on the UI thread after a successful name update (mode 0) or
 * account deletion (mode 1). Both modes do the same thing and call finish.
 */
package accountui;

import com.jalnovik.okalarm.account.UserInfoActivity;

public final class UserInfoFinishTask implements Runnable {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoFinishTask(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
