/*
 * Holds one alarm row's views, its bound AlarmItem and per-row timer state, and runs the skip
 * actions for that row. deleteAlarmPasses takes one of two paths. Without isDetailed it shows a
 * confirmation that leads to PassActionCallback mode 0. With isDetailed it deletes the fire date's
 * passes on an IO thread and reports back through PassResultHandler to a mode 1 callback. The
 * callback's later modes call passToday, which saves the alarm through AlarmEditor marked as
 * passed.
 */
package app.alarmlist;

import com.jalnovik.okalarm.R;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.DateUtils;

import accountui.DelayedPostTask;

import alarm.ui.AlarmTaskCallback;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.database.DatabaseTool;

import model.AlarmItem;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

import dialog.DialogHelper;

import tasks.DispatchRunnable;

public final class AlarmViewHolder extends RecyclerView.ViewHolder {
    public AlarmItem alarmItem;

    public View itemView;

    public TextView badgeView;

    public TextView timeView;

    public TextView nameView;

    public TextView statusView;

    public TextView remainingView;

    public ImageButton planButton;

    public Button actionButton;

    /**
     * Seconds until fireDate. The adapter sets this before it schedules countdownTask.
     */
    public int remainingSeconds;

    /**
     * Cancelled through TaskScheduler before a new one is assigned when the row is bound again.
     */
    public DelayedPostTask countdownTask;

    public DispatchRunnable refreshTask;

    public Handler handler;

    public AlarmViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static void deleteAlarmPasses(@NonNull AlarmViewHolder viewHolder, boolean isDetailed) {
        if (!isDetailed) {
            String title = "";
            // The dialog message is the fire date as yyyy-MM-dd followed by "-" and the alarm
            // name, or by the remark when the name is empty.
            if (!TextUtils.isEmpty(viewHolder.alarmItem.alarm.alarmName)) {
                title = "-" + viewHolder.alarmItem.alarm.alarmName;
            } else if (!TextUtils.isEmpty(viewHolder.alarmItem.alarm.remark)) {
                title = "-" + viewHolder.alarmItem.alarm.remark;
            }
            String dateText = DateUtils.format("yyyy-MM-dd", viewHolder.alarmItem.fireDate);
            DialogHelper.showConfirm(MyApplication.appContext.getString(R.string.skip_confirm_title),
                    dateText + title, MyApplication.getCurrentActivity(),
                    new PassActionCallback(viewHolder, 0));
        } else {
            PassActionCallback callback = new PassActionCallback(viewHolder, 1);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(viewHolder.alarmItem.fireDate);
            int passYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so +1 turns May's 4 into 5, matching the month
            // PassActionCallback writes into Pass.
            int passMonth = calendar.get(Calendar.MONTH) + 1;
            int passDay = calendar.get(Calendar.DAY_OF_MONTH);
            // The delete runs on Schedulers.io() and delivers to the main thread. Both success and
            // error reach the same mode 1 callback.
            DatabaseTool.getInstance().passDAO().deletePassesOfAlarm(viewHolder.alarmItem.alarm.uid,
                            passYear, passMonth, passDay)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PassResultHandler(callback, 0), new PassResultHandler(callback, 1));
        }
    }

    public final void passToday() {
        AlarmEditor data = new AlarmEditor();
        data.fillFromAlarm(this.alarmItem.alarm);
        // fillFromAlarm runs first, so shouldPass and skipTime are set on the filled editor before
        // commitAlarm(false, ...) saves it.
        data.shouldPass = true;
        data.skipTime = new Date();
        data.commitAlarm(false, new AlarmTaskCallback(5));
    }
}
