package common;

import com.jalnovik.okalarm.addalarm.activity.repeat.AlarmRepeatSelectController;

/**
 * A task posted to the main thread; kind picks what it runs. kind 1: the login screen closes;
 * kind 2: the repeat screen reloads its rows; kind 3: a ringing alarm (AlarmShowService) times out.
 */
public final class RepeatScrollTask implements Runnable {
    public final int kind;
    public final Object target;

    public RepeatScrollTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The login screen closes once the login went through.
                ((com.jalnovik.okalarm.account.LoginActivity) target).finish();
                return;
            case 2: {
                AlarmRepeatSelectController controller = (AlarmRepeatSelectController) target;
                controller.adapter.loadRepeats();
                controller.adapter.notifyDataSetChanged();
                return;
            }
            case 3:
                // The alarm has rung for its whole duration: it is snoozed and stops, as when the
                // screen is turned off.
                new alarm.ui.AlarmShowServiceReceiver((com.jalnovik.okalarm.alarmshow.AlarmShowService) target, 1)
                        .onReceive((com.jalnovik.okalarm.alarmshow.AlarmShowService) target, null);
                return;
        }
    }
}
