/*
 * Holds the editable state of one reminder and turns it into system alarms and stored notification
 * rows. That state is an enable flag, a type, and parallel lists of time strings and spoken names.
 * loadRemind fills the state from a Remind, decoding the lists from JSON. applySchedule cancels a
 * fixed block of request codes, sets one alarm per time at its next occurrence, and may have
 * TtsManager synthesize the names before reporting. insertNotifications and deleteNotifications
 * write and remove the matching RemindNotification rows, and slot i uses request code 2147483590 +
 * i.
 */
package app.remind;

import alarm.ui.FailureCallbackConsumer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.alarm.callbacks.MultiCallback;
import app.core.TtsManager;
import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Remind;
import com.jalnovik.okalarm.database.entity.RemindNotification;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.remind.service.GARemindService;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.TimeZone;

import app.scheduling.AlarmCancelHelper;
import util.DateUtils;
import insets.CallbackWrapper;

public final class RemindScheduler {
    /**
     * Set by loadRemind; stays null on a scheduler that was never loaded.
     */
    public Remind oldRemind;
    /**
     * 1 by default; 0 makes applySchedule only cancel and report success.
     */
    public int isEnable = 1;
    public int remindType = 1;
    /**
     * Times as "HH:mm" strings; index i maps to request code 2147483590 + i.
     */
    public LinkedList<String> timeArr = new LinkedList<>();
    /**
     * Spoken names matched to timeArr by index.
     */
    public LinkedList<String> timeNameArr = new LinkedList<>();
    public int uid;

    /**
     * Cancels request codes 2147483590 through 2147483597, eight slots regardless of the current
     * list length, so alarms left by a longer earlier list are cleared as well.
     * AlarmManager.cancel removes alarms whose PendingIntent matches by request code and
     * GARemindService target.
     */
    public static void cancelAlarms() {
        for (int i = 0; i < 8; i++) {
            Context context = MyApplication.appContext;
            PendingIntent pendingIntent = PendingIntent.getForegroundService(context, 2147483590 + i, new Intent(context, GARemindService.class), PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) context.getSystemService("alarm")).cancel(pendingIntent);
        }
    }

    /**
     * Deletes by remind id on the io scheduler and reports on the main thread: CompleteAction kind
     * 0 gives true on success, FailureCallbackConsumer kind 2 takes errors.
     */
    public static void deleteNotifications(int i, CompleteInterface callback) {
        DatabaseTool.getInstance().remindNotificationDAO().deleteRemindNotificationWith(i).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompleteAction(0, callback), new FailureCallbackConsumer(2, callback));
    }

    /**
     * Returns the next moment, in the default time zone, that matches an "HH:mm" string. That is
     * today's date with the given hour and minute and zero seconds, or tomorrow when that is not
     * after now. For example, at 14:00:20 "18:05" gives today 18:05, while "09:30" and "14:00"
     * both give tomorrow.
     */
    public static Date parseTime(String str) throws ParseException {
        TimeZone defaultTz = TimeZone.getDefault();
        Calendar instance = Calendar.getInstance(defaultTz);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        simpleDateFormat.setTimeZone(defaultTz);
        // parse throws ParseException when the text does not begin with a time. Hour and minute
        // are then read again by splitting on ':'.
        Date parse = simpleDateFormat.parse(str);
        Calendar instance2 = Calendar.getInstance(defaultTz);
        instance2.setTime(parse);
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, copied from now so only the time of
        // day comes from the text.
        instance2.set(1, instance.get(1));
        instance2.set(2, instance.get(2));
        instance2.set(5, instance.get(5));
        String[] split = str.split(":");
        // A minute part with trailing text, as in "09:30x", passes parse but makes parseInt throw
        // NumberFormatException.
        int parseInt = Integer.parseInt(split[0]);
        int parseInt2 = Integer.parseInt(split[1]);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        instance2.set(11, parseInt);
        instance2.set(12, parseInt2);
        instance2.set(13, 0);
        instance2.set(14, 0);
        if (!instance2.after(instance)) {
            // Adding one day rolls over month and year ends as needed.
            instance2.add(5, 1);
        }
        return instance2.getTime();
    }

    /**
     * Builds one row per time for remind uid i, with request code 2147483590 + index and a song
     * name of that code plus ".wav". For example, index 2 gives 2147483592 and "2147483592.wav".
     * All rows are inserted in one call on io, then CompleteAction kind 1 or
     * FailureCallbackConsumer kind 3 reports. An empty timeArr inserts an empty list.
     */
    public final void insertNotifications(int i, CompleteInterface callback) {
        LinkedList<RemindNotification> linkedList = new LinkedList<>();
        for (int i2 = 0; i2 < timeArr.size(); i2++) {
            int requestCode = 2147483590 + i2;
            RemindNotification remindNotification = new RemindNotification();
            remindNotification.remindUid = i;
            remindNotification.songName = requestCode + ".wav";
            remindNotification.requestCode = requestCode;
            remindNotification.date = timeArr.get(i2);
            linkedList.add(remindNotification);
        }
        DatabaseTool.getInstance().remindNotificationDAO().insertRemindNotifications(linkedList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompleteAction(1, callback), new FailureCallbackConsumer(3, callback));
    }

    /**
     * With bool true, success is reported right after scheduling. With false, TtsManager first
     * synthesizes timeNameArr from index 0, and MultiCallback kind 8, holding this scheduler and
     * the callback, receives the outcome.
     */
    public final void applySchedule(Boolean bool, final CompleteInterface callback) {
        // Drop names that have no matching time
        while (timeNameArr.size() > timeArr.size()) {
            // Removes from the end: with 3 names and 2 times the third name goes, and a shorter
            // name list is not padded.
            timeNameArr.removeLast();
        }
        // Cancelling comes before the enable check, so disabling clears old alarms. When disabled,
        // the method reports success at once without scheduling anything.
        cancelAlarms();
        if (this.isEnable == 0) {
            callback.completeWith(true);
            return;
        }
        // The first unparsable time reports false and stops; alarms already set for earlier
        // indexes stay scheduled.
        for (int i = 0; i < timeArr.size(); i++) {
            Date parse = null;
            try {
                parse = parseTime(timeArr.get(i));
            } catch (ParseException e) {
                callback.completeWith(false);
                return;
            }
            if (parse == null) {
                DateUtils.log(((String) timeArr.get(i)) + " failed");
                callback.completeWith(false);
                return;
            }
            AlarmCancelHelper.schedule(2147483590 + i, parse);
        }
        if (bool.booleanValue()) {
            callback.completeWith(true);
            return;
        }
        TtsManager ttsManager = TtsManager.getInstance();
        LinkedList<String> linkedList = timeNameArr;
        MultiCallback multiCallback = new MultiCallback(8, this, callback);
        ttsManager.getClass();
        ttsManager.synthesizeItem(linkedList, 0, new CallbackWrapper(16, multiCallback));
    }

    /**
     * Copies the enable flag and type, and decodes the JSON string lists with Gson, using
     * StringListTypeToken for the generic type. An empty or null JSON field keeps the current
     * list, so a fresh scheduler keeps its empty lists.
     */
    public final void loadRemind(Remind remind) {
        this.oldRemind = remind;
        Type type = new StringListTypeToken().getType();
        if (!TextUtils.isEmpty(remind.timeArr)) {
            LinkedList linkedList = (LinkedList) new Gson().fromJson(remind.timeArr, type);
            this.timeArr = linkedList;
        }
        if (!TextUtils.isEmpty(remind.timeNameArr)) {
            LinkedList linkedList2 = (LinkedList) new Gson().fromJson(remind.timeNameArr, type);
            this.timeNameArr = linkedList2;
        }
        this.isEnable = remind.isEnable;
        this.remindType = remind.remindType;
    }
}
