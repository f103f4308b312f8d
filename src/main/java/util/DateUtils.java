package util;

import android.content.Context;
import android.icu.util.Calendar;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.jalnovik.okalarm.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The app's date, log and toast helpers. The first commit names this one helper under many
 * packages (dates., common., app.util., helpers., utils., ui., dateutil., datetime., util.text.,
 * format.) and as TimeUtils, DateTimeHelper and CommonUtils; all point here. Weekdays are
 * Calendar.DAY_OF_WEEK values, 1 = Sunday .. 7 = Saturday.
 */
public class DateUtils {
    private static final String TAG = "OKAlarm";

    protected DateUtils() {
    }

    private static GregorianCalendar calendarOf(Date date) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar;
    }

    private static GregorianCalendar startOfDay(Date date) {
        GregorianCalendar calendar = calendarOf(date);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(String pattern, Date date) {
        return format(pattern, date);
    }

    /** Parses text with the pattern; null when it does not parse. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The Gregorian date of a Chinese-calendar date in the given Gregorian year (month 0-based):
     * toDate(y, 0, 1) is the Lunar New Year of y (HolidayGenerator counts 除夕 back from it).
     */
    public static Date toDate(int year, int month, int day) {
        return androidx.fragment.app.f_2.lunarToDate(year, month + 1, day);
    }

    public static Date addDays(int days, Date date) {
        GregorianCalendar calendar = calendarOf(date);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static int getYear(Date date) {
        return calendarOf(date).get(java.util.Calendar.YEAR);
    }

    public static int formatDate(Date date) {
        return getYear(date);
    }

    public static int getDayOfMonth(Date date) {
        return calendarOf(date).get(java.util.Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Date date) {
        return calendarOf(date).get(java.util.Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return calendarOf(date).get(java.util.Calendar.MINUTE);
    }

    public static int getWeekDay(Date date) {
        return calendarOf(date).get(java.util.Calendar.DAY_OF_WEEK);
    }

    public static boolean isWeekend(Date date) {
        int weekDay = getWeekDay(date);
        return weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY;
    }

    /** Calendar days from today to date (negative when date is on an earlier day). */
    public static int daysUntil(Date date) {
        long diff = startOfDay(date).getTimeInMillis() - startOfDay(new Date()).getTimeInMillis();
        return (int) Math.round(diff / 86400000.0);
    }

    public static boolean isToday(Date date) {
        return daysUntil(date) == 0;
    }

    public static boolean isPastDate(Date date) {
        return date.before(new Date());
    }

    public static boolean isFuture(Date date) {
        return daysUntil(date) == 1;
    }

    public static boolean isFutureDay(Date date) {
        return daysUntil(date) > 0;
    }

    /** The plural ending after a count: "s" unless the count is 1. */
    public static String pluralSuffix(int count) {
        return count == 1 ? "" : "s";
    }

    /** Seconds left as H:MM:SS (or MM:SS under an hour). */
    public static String formatCountdown(Context context, int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * The first date-time strictly after from on the given day at hour:minute, in the given month
     * (1-12), or in any month when month is 0. Months that lack the day are skipped.
     */
    public static LocalDateTime buildLocalDateTime(LocalDateTime from, int month, int day, int hour, int minute) {
        YearMonth yearMonth = YearMonth.from(from);
        for (int i = 0; i < 12 * 9; i++, yearMonth = yearMonth.plusMonths(1)) {
            if ((month != 0 && yearMonth.getMonthValue() != month) || day < 1 || day > yearMonth.lengthOfMonth()) {
                continue;
            }
            LocalDateTime candidate = yearMonth.atDay(day).atTime(hour, minute);
            if (candidate.isAfter(from)) {
                return candidate;
            }
        }
        return from;
    }

    /**
     * The first moment after base that falls on weekday at timeOfDay's time (timeOfDay holds base's
     * day with the time set): base's own day when that time is still ahead, else a later day.
     */
    public static Date atWeekDay(Date base, int weekday, Calendar timeOfDay) {
        Calendar calendar = (Calendar) timeOfDay.clone();
        calendar.setTime(timeOfDay.getTime());
        int days = (weekday - getWeekDay(base) + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, days);
        if (!calendar.getTime().after(base)) {
            calendar.add(Calendar.DAY_OF_MONTH, 7);
        }
        return calendar.getTime();
    }

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Debug log of a message with one argument. */
    public static void logDebug(Object arg, String tag, String message) {
        Log.d(tag, message + " " + arg);
    }

    /** Debug log of an ad-signal event with its parameters. */
    public static void report(Object reporter, String event, android.util.Pair[] params) {
        Log.d(TAG, event + " " + java.util.Arrays.toString(params));
    }

    /** Shows a short toast; callable from any thread. */
    public static void showMessage(String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT).show());
    }
}
