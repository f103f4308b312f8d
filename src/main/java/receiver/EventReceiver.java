package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.callbacks.MyCenterFragment;
import app.alarm.callbacks.ReloadRunnable;
import app.remind.RemindListFragment;

/**
 * Local-broadcast receiver of the tabs, one role per kind: 3 = MyCenterFragment on "login_Action"
 * rebuilds its menu (the header shows the account); 11 = RemindListFragment on "save_remind_Action"
 * loads the reminders again.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public EventReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 3:
                new ReloadRunnable((MyCenterFragment) owner, 0).run();
                return;
            default:
                ((RemindListFragment) owner).loadReminds();
        }
    }
}
