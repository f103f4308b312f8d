/*
 * Builds a country's list of holiday entries year by year, appending GAHolidayModel records into
 * the inherited list b through its own helpers and the superclass methods h, j and k. The country
 * passed at construction selects the branch in populateHolidays: 0 writes simplified-Chinese
 * titles, 1 writes traditional-Chinese titles with weekend handling, and any other value writes US
 * federal holidays. observeWeekendHoliday and the New Year block pass extra dates to l when
 * holidays fall on a weekend. Each call only appends, so callers reset b before regenerating.
 */
package holiday;

import util.DateUtils;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;

import androidx.fragment.app.f_2;

import com.jalnovik.okalarm.model.GAHolidayModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class HolidayGenerator extends f_2 {
    /**
     * Compared in both switches; any value other than 0 or 1 takes the US-style default.
     */
    public final int country;

    public HolidayGenerator(int type) {
        super(7);
        this.country = type;
    }

    /**
     * Gets the holiday's date from i and finds its weekday. A Sunday passes the next day, Monday,
     * to l, and a Saturday passes the previous day, Friday; a weekday adds nothing. Case 1 and
     * every other value run identical steps.
     */
    public void observeWeekendHoliday(GAHolidayModel holiday) {
        switch (country) {
            case 1: {
                Date date = i(holiday);
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                int weekendIndex = calendar.get(Calendar.DAY_OF_WEEK);
                if (weekendIndex == Calendar.SUNDAY) {
                    l(DateUtils.addDays(+1, date));
                } else if (weekendIndex == Calendar.SATURDAY) {
                    l(DateUtils.addDays(-1, date));
                }
                break;
            }
            default:
                Date date = i(holiday);
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                int weekendIndex = calendar.get(Calendar.DAY_OF_WEEK);
                if (weekendIndex == Calendar.SUNDAY) {
                    l(DateUtils.addDays(+1, date));
                } else if (weekendIndex == Calendar.SATURDAY) {
                    l(DateUtils.addDays(-1, date));
                }
                break;
        }
    }

    /**
     * Builds an entry by treating the month argument as a day count and subtracting it from the
     * date DateUtils.toDate gives for (year, 0, 1). Month and day are read back from that shifted
     * date, while year keeps the argument. Callers pass 1 and 2, giving dates one and two days
     * earlier.
     */
    public GAHolidayModel addHoliday(int year, int month, String holidayTitle) {
        Date time = DateUtils.addDays(-month, DateUtils.toDate(year, 0, 1));
        // The field must hold a GregorianCalendar, or this cast fails.
        GregorianCalendar calendar = (GregorianCalendar) this.a;
        calendar.setTime(time);
        GAHolidayModel holiday = new GAHolidayModel();
        holiday.year = year;
        // MONTH is 0-based here, matching the month scale used for the other entries.
        holiday.month = calendar.get(Calendar.MONTH);
        holiday.day = calendar.get(Calendar.DAY_OF_MONTH);
        holiday.remark = holidayTitle;
        holiday.isHoliday = 1;
        ((ArrayList<GAHolidayModel>) this.b).add(holiday);

        return holiday;
    }

    public final void populateHolidays(int year) {
        switch (country) {
            case 0: {
                j(year, 1, 1, "元旦");
                h(year, 1, 1, "正月初一");
                h(year, 1, 2, "正月初二");
                h(year, 1, 3, "正月初三");
                j(year, 5, 1, "劳动节");
                h(year, 5, 5, "端午节");
                h(year, 8, 15, "中秋节");
                j(year, 10, 1, "国庆节");
                j(year, 10, 2, "国庆节");
                j(year, 10, 3, "国庆节");
                break;
            }
            case 1: {
                GAHolidayModel holiday = j(year, 1, 1, "開國紀念");
                this.observeWeekendHoliday(holiday);

                // Collects the eve entry and the first three New Year days; a fifth entry, two
                // days before the base date, joins them for later years.
                List<GAHolidayModel> arr = null;
                var holiday3 = this.addHoliday(year, 1, "除夕");
                var holiday4 = this.h(year, 1, 1, "春節");
                var holiday5 = this.h(year, 1, 2, "正月初二");
                var holiday6 = this.h(year, 1, 3, "正月初三");
                var holiday7 = this.h(year, 5, 5, "端午節");
                observeWeekendHoliday(holiday7);
                var holiday8 = this.h(year, 8, 15, "中秋節");
                observeWeekendHoliday(holiday8);
                var holiday9 = this.j(year, 2, 28, "和平紀念");
                observeWeekendHoliday(holiday9);
                this.j(year, 4, 4, "兒童節");
                // Only years past this threshold get the labour-day entry and the extra eve entry
                // in the group.
                if (year > 2025) {
                    GAHolidayModel holiday2 = this.j(year, 5, 1, "劳动节");
                    observeWeekendHoliday(holiday2);
                    arr = Arrays.asList(this.addHoliday(year, 2, "小年夜"), holiday3, holiday4, holiday5, holiday6);
                } else {
                    arr = Arrays.asList(holiday3, holiday4, holiday5, holiday6);
                }
                // Count New Year days falling on a weekend and add that many days after the latest one.
                int numWeekendHolidays = 0;
                Date latestHolidayDate = null;
                LinkedList<GAHolidayModel> list = new LinkedList<>((java.util.Collection<? extends GAHolidayModel>) arr);
                Iterator<GAHolidayModel> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Date currentHolidayDate = i(iterator.next());
                    GregorianCalendar gregorianCalendar = new GregorianCalendar();
                    gregorianCalendar.setTime(currentHolidayDate);
                    int dayOfWeek = gregorianCalendar.get(Calendar.DAY_OF_WEEK);
                    if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                        ++numWeekendHolidays;
                    }
                    // Comparing epoch millis finds the group's last date whatever the list order,
                    // so any added days land after the whole group.
                    if (latestHolidayDate == null || latestHolidayDate.getTime() < currentHolidayDate.getTime()) {
                        latestHolidayDate = currentHolidayDate;
                    }
                }
                // Example: if the group includes a Saturday and a Sunday and its latest date is a
                // Tuesday, l gets Wednesday and Thursday. Three or more weekend days, or none, add
                // nothing.
                if (numWeekendHolidays == 2) {
                    l(DateUtils.addDays(+1, latestHolidayDate));
                    l(DateUtils.addDays(+2, latestHolidayDate));
                } else if (numWeekendHolidays == 1) {
                    l(DateUtils.addDays(+1, latestHolidayDate));
                }

                // These three entries, each with weekend handling, are added only for years past
                // this second threshold.
                if (year > 2024) {
                    GAHolidayModel holiday11 = this.j(year, 9, 28, "孔子誕辰");
                    this.observeWeekendHoliday(holiday11);
                    GAHolidayModel holiday12 = j(year, 10, 25, "光復節");
                    observeWeekendHoliday(holiday12);
                    GAHolidayModel holiday13 = j(year, 12, 25, "行憲紀念");
                    observeWeekendHoliday(holiday13);
                }

                GAHolidayModel holiday14 = j(year, 10, 10, "國慶日");
                observeWeekendHoliday(holiday14);

                break;
            }
            default: {
                // Each fixed-date holiday gets weekend handling; the k entries below have no such
                // step.
                GAHolidayModel holiday = this.j(year, 1, 1, "New Year's day");
                this.observeWeekendHoliday(holiday);
                holiday = this.j(year, 6, 19, "Juneteenth");
                this.observeWeekendHoliday(holiday);
                holiday = this.j(year, 7, 4, "Independence Day");
                this.observeWeekendHoliday(holiday);
                holiday = this.j(year, 11, 11, "Veterans Day");
                this.observeWeekendHoliday(holiday);
                holiday = this.j(year, 12, 25, "Christmas Day");
                this.observeWeekendHoliday(holiday);
                this.k(year, 1, 2, 3, "Martin Luther King Jr.Day");
                this.k(year, 2, 2, 3, "President's Day");
                this.k(year, 9, 2, 1, "Labor Day");
                this.k(year, 10, 2, 2, "Columbus Day");
                this.k(year, 11, 5, 4, "Thanksgiving Day");
                // Memorial Day: last Monday of May.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, Calendar.MAY);
                cal.set(Calendar.DATE, 31);
                // Starting at the 31st and stepping back one day at a time reaches the last Monday
                // in at most six steps. Example: a Thursday 31st steps back three days to the
                // 28th.
                while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                    cal.add(Calendar.DATE, -1);
                }
                GAHolidayModel holidayModel = new GAHolidayModel();
                holidayModel.year = cal.get(Calendar.YEAR);
                holidayModel.month = cal.get(Calendar.MONTH);
                holidayModel.day = cal.get(Calendar.DAY_OF_MONTH);
                holidayModel.remark = "Memorial Day";
                holidayModel.isHoliday = 1;
                ((ArrayList<GAHolidayModel>) this.b).add(holidayModel);
                break;
            }
        }
    }
}
