/*
 * A TimerTask that, when it fires, hands one stored runnable back to the thread that owns its
 * target, so the timer thread itself touches no views. Modes 0 to 2 pass an activity's runnable to
 * runOnUiThread. Mode 3 and every other value post a holder's runnable to that holder's handler.
 * The registration and password recovery callbacks in this package create it with modes 0 and 1
 * and schedule it 1000 ms ahead.
 */
package accountui;

import com.jalnovik.okalarm.account.EmailRegisterActivity;
import com.jalnovik.okalarm.account.ForgetPasswordActivity;
import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;

import app.alarmlist.AlarmViewHolder;

import java.util.TimerTask;

// Timer tick that forwards to the target's runnable on its UI thread or handler, chosen by mode.
public final class DelayedPostTask extends TimerTask {
    /**
     * Chooses both the cast applied to target and which runnable is forwarded. The target must
     * have the type that this mode expects, otherwise run throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public DelayedPostTask(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                EmailRegisterActivity emailRegisterActivity = (EmailRegisterActivity) this.target;

                emailRegisterActivity.runOnUiThread(emailRegisterActivity.clickHandler);
                return;
            case 1:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.target;

                forgetPasswordActivity.runOnUiThread(forgetPasswordActivity.clickHandler);
                return;
            case 2:
                AlarmShowActivity alarmShowActivity = (AlarmShowActivity) this.target;

                alarmShowActivity.runOnUiThread(alarmShowActivity.timeoutListener);
                return;
            case 3:
                AlarmViewHolder myRingtoneHolder = (AlarmViewHolder) this.target;
                myRingtoneHolder.handler.post(myRingtoneHolder.refreshTask);
                return;
            // Catches every mode other than 0 to 3, negative values included, so target must then
            // be the alarm.sync holder.
            default:
                alarm.sync.AlarmViewHolder networkRingtoneHolder = (alarm.sync.AlarmViewHolder) this.target;
                networkRingtoneHolder.handler.post(networkRingtoneHolder.countdownTask);
                return;
        }
    }
}
