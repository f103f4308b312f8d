/*
 * Continues a skip after a confirmation dialog or a database call, as chosen by mode. Mode 0 acts
 * only on success: it writes a Pass row for the item's fire date and alarm uid, then routes the
 * result to a mode 2 callback. Modes 1 and 2, and any other value, call passToday on the holder
 * whatever the success flag.
 */
package app.alarmlist;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;

import androidx.annotation.NonNull;

import app.alarm.tasks.TaskConsumer;
import app.remind.CompleteAction;

import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Pass;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class PassActionCallback implements CompleteInterface {
    public final int mode;

    public final AlarmViewHolder holder;

    public PassActionCallback(@NonNull AlarmViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void completeWith(boolean success) {
        switch (this.mode) {
            case 0:
                AlarmViewHolder viewHolder = this.holder;
                if (success) {
                    PassActionCallback passCallback = new PassActionCallback(viewHolder, 2);
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(viewHolder.alarmItem.fireDate);
                    int passYear = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so +1 gives 1–12. For example, a December fire
                    // date stores month 12.
                    int passMonth = calendar.get(Calendar.MONTH) + 1;
                    int passDay = calendar.get(Calendar.DAY_OF_MONTH);
                    Pass pass = new Pass();
                    pass.year = passYear;
                    pass.month = passMonth;
                    pass.day = passDay;
                    pass.alarmLocalId = viewHolder.alarmItem.alarm.uid;
                    // The insert runs on Schedulers.io(). Both its completion and error handlers
                    // receive passCallback and are observed on the main thread.
                    DatabaseTool.getInstance().passDAO().addPass(pass)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CompleteAction(4, passCallback), new TaskConsumer(5, passCallback));
                }
                break;
            case 1:
                this.holder.passToday();
                break;
            default:
                this.holder.passToday();
                break;
        }
    }
}
