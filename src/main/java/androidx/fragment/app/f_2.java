package androidx.fragment.app;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.model.GAHolidayModel;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's holiday builder (not a Fragment: the name is what the holiday/ files use). It collects
 * generated holidays in b (months 0-based, as Calendar counts) and stores them in the Holiday table.
 */
public class f_2 {
    public final int kind;
    public Object a = new GregorianCalendar();
    public Object b = new ArrayList<GAHolidayModel>();

    public f_2(int kind) {
        this.kind = kind;
    }

    /** The Gregorian date of a Chinese-calendar date (lunarMonth 1-based) in the Gregorian year. */
    public static Date lunarToDate(int year, int lunarMonth, int lunarDay) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.set(Calendar.EXTENDED_YEAR, year + 2637);
        chinese.set(Calendar.MONTH, lunarMonth - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        chinese.set(Calendar.DAY_OF_MONTH, lunarDay);
        chinese.set(Calendar.HOUR_OF_DAY, 0);
        chinese.set(Calendar.MINUTE, 0);
        chinese.set(Calendar.SECOND, 0);
        chinese.set(Calendar.MILLISECOND, 0);
        return chinese.getTime();
    }

    private GAHolidayModel add(Date date, String remark) {
        GregorianCalendar calendar = (GregorianCalendar) a;
        calendar.setTime(date);
        GAHolidayModel holiday = new GAHolidayModel();
        holiday.year = calendar.get(Calendar.YEAR);
        holiday.month = calendar.get(Calendar.MONTH);
        holiday.day = calendar.get(Calendar.DAY_OF_MONTH);
        holiday.remark = remark;
        holiday.isHoliday = 1;
        ((ArrayList<GAHolidayModel>) b).add(holiday);
        return holiday;
    }

    /** The holiday's date at midnight. */
    public final Date i(GAHolidayModel holiday) {
        return new GregorianCalendar(holiday.year, holiday.month, holiday.day).getTime();
    }

    /** A holiday on a fixed Gregorian date (month 1-based). */
    public final GAHolidayModel j(int year, int month, int day, String remark) {
        return add(new GregorianCalendar(year, month - 1, day).getTime(), remark);
    }

    /** A holiday on a Chinese-calendar date of that year. */
    public final GAHolidayModel h(int year, int lunarMonth, int lunarDay, String remark) {
        return add(lunarToDate(year, lunarMonth, lunarDay), remark);
    }

    /** A holiday on the nth given weekday (Calendar.DAY_OF_WEEK) of the month (1-based). */
    public final GAHolidayModel k(int year, int month, int dayOfWeek, int nth, String remark) {
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, 1);
        while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.add(Calendar.DAY_OF_MONTH, 7 * (nth - 1));
        return add(calendar.getTime(), remark);
    }

    /** An extra day off (a weekend holiday observed on a weekday). */
    public final GAHolidayModel l(Date date) {
        return add(date, "");
    }

    /** Deletes the stored holidays of year and year + 1, then reports. */
    public static void f(int year, CompleteInterface callback) {
        DatabaseTool.getInstance().holidayDAO().deleteOldHolidaysWithYear(year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> callback.completeWith(true), error -> callback.completeWith(false));
    }

    /** Stores the holidays as Holiday rows, then reports. */
    public static void p(ArrayList<GAHolidayModel> holidays, CompleteInterface callback) {
        List<Holiday> rows = new ArrayList<>();
        for (GAHolidayModel model : holidays) {
            Holiday row = new Holiday();
            row.year = model.year;
            row.month = model.month;
            row.day = model.day;
            row.remark = model.remark == null ? "" : model.remark;
            row.isHoliday = model.isHoliday == 1;
            row.isWork = model.isWork == 1;
            row.countryCode = model.countryCode == null ? "" : model.countryCode;
            rows.add(row);
        }
        DatabaseTool.getInstance().holidayDAO().insertHolidays(rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> callback.completeWith(true), error -> callback.completeWith(false));
    }
}
