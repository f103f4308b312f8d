/*
 * Consumer for three AlarmScheduler follow-ups chosen by kind, each ending with
 * delegate.complete(). Kind 0 scans the emitted holidays and keeps the earliest usable future one
 * in holidayFireDate. Kind 1 sends a switchAlarm request with isEnable "0" when a login token is
 * stored. Any other kind deletes pass records dated in an earlier year or month, or on today's
 * date. Only that last kind touches the database, loading the scheduler's passes first if they are
 * not yet loaded.
 */
package alarm.ui;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.text.TextUtils;

import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.Pass;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import app.core.PreferenceStore;
import app.network.RequestHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class AlarmUpdateConsumer implements Consumer {
    public final int kind;
    public final AlarmScheduler owner;
    public final CompleteWithNoParamsInterface delegate;

    public AlarmUpdateConsumer(AlarmScheduler alarmScheduler, CompleteWithNoParamsInterface completeWithNoParamsInterface, int i) {
        this.kind = i;
        this.owner = alarmScheduler;
        this.delegate = completeWithNoParamsInterface;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                List<Holiday> list = (List) obj;
                AlarmScheduler alarmScheduler = this.owner;
                alarmScheduler.getClass();
                // A holiday is taken only if it is after now, not a pass day and, when isCheckPlan
                // is 1, not a vacation day. An existing holidayFireDate is replaced only by an
                // earlier date: with the field at the 10th, an allowed holiday on the 8th replaces
                // it and one on the 12th does not. If none qualifies, the field keeps its previous
                // value.
                for (Holiday holiday : list) {
                    Date h = alarmScheduler.holidayToDate(holiday);
                    if (h.after(alarmScheduler.now)) {
                        Date date = alarmScheduler.holidayFireDate;
                        Alarm alarm = alarmScheduler.alarm;
                        if (date == null) {
                            if (!alarmScheduler.isPassDay(h) && (alarm.isCheckPlan != 1 || !alarmScheduler.isVacationDay(h))) {
                                alarmScheduler.holidayFireDate = h;
                            }
                        } else if (h.before(date) && !alarmScheduler.isPassDay(h) && (alarm.isCheckPlan != 1 || !alarmScheduler.isVacationDay(h))) {
                            alarmScheduler.holidayFireDate = h;
                        }
                    }
                }
                this.delegate.complete();
                return;
            case 1:
                Integer num = (Integer) obj;
                AlarmScheduler alarmScheduler2 = this.owner;
                alarmScheduler2.getClass();
                // Without a stored token the server is not contacted, but complete still runs.
                if (!TextUtils.isEmpty(PreferenceStore.getInstance().token)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("isEnable", "0");
                    Alarm alarm2 = alarmScheduler2.alarm;
                    // The request carries the alarm's alarmId and modifyTime, and its response
                    // goes to a kind 3 AlarmTaskCallback.
                    hashMap.put("alarmId", alarm2.alarmId);
                    hashMap.put("modifyTime", alarm2.modifyTime);
                    RequestHelper.getInstance().getClass();
                    RequestHelper.postRequest("switchAlarm", hashMap, new AlarmTaskCallback(3));
                }
                this.delegate.complete();
                return;
            default:
                Integer num2 = (Integer) obj;
                AlarmScheduler alarmScheduler3 = this.owner;
                alarmScheduler3.getClass();
                LinkedList<Integer> linkedList = new LinkedList<>();
                Calendar gregorianCalendar = new GregorianCalendar();
                // Passes are loaded once and kept in the scheduler's passes field. blockingGet
                // makes the calling thread wait for the query, and a query error becomes an empty
                // LinkedList through EmptyListFunction kind 3, so nothing is then deleted.
                if (alarmScheduler3.passes == null) {
                    alarmScheduler3.passes = (List) DatabaseTool.getInstance().passDAO().getPassWith(alarmScheduler3.alarm.uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).onErrorReturn(new EmptyListFunction(3)).blockingGet();
                }
                for (Pass pass : (List<Pass>) alarmScheduler3.passes) {
                    // Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH (hence +1) and
                    // DAY_OF_MONTH for today, read afresh for each pass.
                    int i = gregorianCalendar.get(1);
                    int i2 = gregorianCalendar.get(2) + 1;
                    int i3 = gregorianCalendar.get(5);
                    int i4 = pass.year;
                    // A pass is gathered for deletion (by its own uid) if it lies in an earlier
                    // year, an earlier month of this year, or on today's date. With the month at
                    // 3, a pass in month 2 is gathered and one in month 4 is not.
                    if (i > i4) {
                        linkedList.add(Integer.valueOf(pass.uid));
                    } else if (i == i4 && i2 > pass.month) {
                        linkedList.add(Integer.valueOf(pass.uid));
                    } else if (i == i4 && i2 == pass.month && i3 == pass.day) {
                        linkedList.add(Integer.valueOf(pass.uid));
                    }
                }
                // The deletion runs asynchronously while complete is called at once, so the
                // delegate does not wait for it.
                DatabaseTool.getInstance().passDAO().deletePasses(linkedList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandler(1), new ErrorHandler(2));
                this.delegate.complete();
                return;
        }
    }
}
