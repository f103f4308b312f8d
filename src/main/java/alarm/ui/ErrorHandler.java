package alarm.ui;

import android.util.Log;

import app.remind.RemindScheduler;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs what a database or network stream reports under its call-site code and changes nothing.
 * Some callers also use it to receive a result they ignore. Built with a RemindScheduler, it is
 * the success consumer of a reminder switched off: the reminder's alarms are cancelled and the
 * callback is told of the success.
 */
public final class ErrorHandler implements Consumer {
    public final int code;
    public final RemindScheduler scheduler;
    public final AlarmTaskCallback callback;

    public ErrorHandler(int code) {
        this.code = code;
        this.scheduler = null;
        this.callback = null;
    }

    public ErrorHandler(RemindScheduler scheduler, AlarmTaskCallback callback) {
        this.code = -1;
        this.scheduler = scheduler;
        this.callback = callback;
    }

    public ErrorHandler(AlarmTaskCallback callback) {
        this.code = -1;
        this.scheduler = null;
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        if (obj instanceof Throwable) {
            Log.w("ErrorHandler", "code " + code, (Throwable) obj);
        } else if (scheduler != null) {
            RemindScheduler.cancelAlarms();
            callback.completeWith(true);
        }
    }
}
