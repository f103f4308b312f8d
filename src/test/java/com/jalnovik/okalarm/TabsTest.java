/*
 * Drives MainActivity under Robolectric to check the plan, remind and personal-center tabs against
 * rows written straight into the Room database. Each test seeds rows through DAO calls run on io
 * threads, then opens the activity and clicks a tab's RadioButton through openTab. It then waits
 * with settle, so background queries and main-looper callbacks finish before it asserts on views
 * or fragment fields. freshPreferences resets the shared PreferenceStore and pins the clock before
 * every test, and closeDatabase closes the database singleton after every test, so the next test
 * does not reuse it.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.callbacks.MyCenterFragment;
import app.alarmlist.DateCallback;
import app.alarmlist.PlanFragment;
import app.core.LunarNames;
import app.core.PreferenceStore;
import app.remind.RemindListFragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.haibin.calendarview.CalendarDay;
import com.haibin.calendarview.MonthView;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.database.entity.Remind;
import com.jalnovik.okalarm.model.GAPlanModel;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three tabs beside the alarm list, opened through MainActivity's tab switch. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    // Earlier tests in the same run may leave a logged-in PreferenceStore behind: read this app's.
    @Before
    public void freshPreferences() {
        PreferenceStore.instance = null;
        ClockPin.pin(false); // "today" and the shown month stay one day while a test runs
    }

    /**
     * Runs after every test, whether it passed or failed, so the database singleton is not carried
     * into the next test, whose Robolectric application is new.
     */
    @After
    public void closeDatabase() throws Exception {
        DatabaseReset.closeDatabase();
    }

    // Room work runs on io threads and comes back on the main looper: let both finish.
    private static void settle() throws InterruptedException {
        // Thirty rounds of draining the main looper and then sleeping 15 ms give io threads about
        // 450 ms in all. Each idle runs whatever results arrived during the sleep before it, and a
        // delivered result may start more io work, so one drain and one wait would not be enough.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
        // A last drain runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the query onto an io thread, because Room refuses the main thread and the test thread
     * is the main thread here. It then blocks until the value arrives; blockingGet rethrows any
     * error the query signals.
     */
    private static <T> T get(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static MainActivity openTab(int tabId) throws InterruptedException {
        // setup() takes the activity through create, start and resume. The first settle lets
        // start-up loading finish before the tab click, and the second lets the chosen tab load
        // its data.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((RadioButton) activity.findViewById(tabId)).performClick();
        settle();
        return activity;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Creates and binds a holder by hand for the given position, so a row's views can be
        // checked without waiting for the list to lay out its children.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static MonthView shownMonthPage(PlanFragment plan) {
        int year = plan.calendarView.getCurYear();
        int month = plan.calendarView.getCurMonth();
        // Compares the year and month of each child of f with the calendar's current ones, rather
        // than taking the first child, and fails if none match.
        for (int i = 0; i < plan.calendarView.f.getChildCount(); i++) {
            MonthView page = (MonthView) plan.calendarView.f.getChildAt(i);
            if (page.year == year && page.month == month) return page;
        }
        throw new AssertionError("no page of the current month");
    }

    private static Alarm oneOffAlarm(Date when, String name) {
        // Every alarm from this helper is enabled, has an empty repeat list, has the same time as
        // date and fireDate, and shares requestCode 4242.
        Alarm alarm = new Alarm();
        alarm.alarmType = 4;
        alarm.isEnable = 1;
        alarm.alarmName = name;
        alarm.date = when;
        alarm.fireDate = when;
        alarm.repeatArr = "[]";
        alarm.requestCode = 4242;
        return alarm;
    }

    @Test
    public void planTabShowsCurrentMonthAndTheChosenDaysAlarms() throws Exception {
        // The alarm is three days ahead at 08:30:00.000 local time. Clearing seconds and
        // milliseconds makes the row read exactly 08:30.
        Calendar chosen = new GregorianCalendar();
        chosen.add(Calendar.DAY_OF_MONTH, 3);
        chosen.set(Calendar.HOUR_OF_DAY, 8);
        chosen.set(Calendar.MINUTE, 30);
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.MILLISECOND, 0);
        get(DatabaseTool.getInstance().alarmDAO().insertAlarm(oneOffAlarm(chosen.getTime(), "Dentist")));
        // The second alarm falls one day after the chosen day, so a list of one row shows that the
        // day's list filters by date.
        Calendar other = (Calendar) chosen.clone();
        other.add(Calendar.DAY_OF_MONTH, 1);
        get(DatabaseTool.getInstance().alarmDAO().insertAlarm(oneOffAlarm(other.getTime(), "Other day")));

        MainActivity activity = openTab(R.id.colock_tab);
        PlanFragment plan = activity.planFragment;
        assertNotNull(plan);
        assertTrue(plan.isVisible());

        Calendar now = new GregorianCalendar();
        // Calendar.MONTH counts from 0, so it indexes monthNames directly; January reads entry 0.
        assertEquals(LunarNames.monthNames.get(now.get(Calendar.MONTH)), plan.prevMonthView.getText().toString());
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), plan.yearView.getText().toString());
        MonthView page = shownMonthPage(plan);
        CalendarDay today = null;
        // Walks every entry of z as a CalendarDay and keeps the last one with m set, which must be
        // today's day of the month.
        for (Object o : page.z) {
            CalendarDay day = (CalendarDay) o;
            if (day.m) today = day;
        }
        assertNotNull("today is marked on the month page", today);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), today.day);
        assertTrue(today.j);
        // The app's month cells draw over the stand-in's page (six rows of seven days).
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        page.draw(new android.graphics.Canvas(bitmap));
        // The page height must be exactly six times A, and z must hold 42 entries, six times
        // seven.
        assertEquals(6 * page.A, page.getHeight());
        assertEquals(42, page.z.size());

        // The date dialog's answer (DateCallback 0) scrolls the calendar and shows that day's alarms.
        new DateCallback(plan, 0).valueChange(chosen.getTime());
        settle();
        // The key uses Locale.US so its digits do not depend on the device locale, and the header
        // only has to start with it.
        String key = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(chosen.getTime());
        assertTrue(plan.alarmsView.dateText.getText().toString().startsWith(key));
        RecyclerView list = plan.alarmsView.oneDayAlarmsView;
        // Only Dentist is listed, because the Other day alarm belongs to the next day.
        assertEquals(1, list.getAdapter().getItemCount());
        View item = row(list, 0).itemView;
        assertEquals("08:30", ((TextView) item.findViewById(2131296529)).getText().toString());
        assertTrue(((TextView) item.findViewById(2131296524)).getText().toString().contains("Dentist"));
    }

    @Test
    public void monthPagesMoveTheMonthAndYearLabels() throws Exception {
        PlanFragment plan = openTab(R.id.colock_tab).planFragment;
        // next starts on day 1 of this month and adds one month, so December rolls to January of
        // the next year; that is why the year label is checked too.
        int position = plan.calendarView.f.getCurrentItem();
        Calendar next = new GregorianCalendar();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);

        // Moves f one item forward with no animation, and the settle lets the page change update
        // both labels.
        plan.calendarView.f.setCurrentItem(position + 1, false);
        settle();

        assertEquals(LunarNames.monthNames.get(next.get(Calendar.MONTH)), plan.prevMonthView.getText().toString());
        assertEquals(String.valueOf(next.get(Calendar.YEAR)), plan.yearView.getText().toString());
    }

    @Test
    public void clickingADayChoosesItAndSavesItAsWorkday() throws Exception {
        MainActivity activity = openTab(R.id.colock_tab);
        PlanFragment plan = activity.planFragment;
        MonthView page = shownMonthPage(plan);
        Calendar now = new GregorianCalendar();
        // index ends at the last entry of z with m set, the same rule the first test uses to find
        // today.
        int index = -1;
        for (int i = 0; i < page.z.size(); i++) {
            CalendarDay day = (CalendarDay) page.z.get(i);
            if (day.m) index = i;
        }
        // Each column gets a seventh of the width left after b.x and b.y, and the touch lands in
        // the centre of the cell. For example, index 17 is column 17 % 7 = 3 and row 17 / 7 = 2,
        // so x = b.x + 3·width + width/2 and y = 2·A + A/2.
        int width = (page.getWidth() - page.b.x - page.b.y) / 7;
        float x = page.b.x + (index % 7) * width + width / 2f;
        float y = (index / 7) * page.A + page.A / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one point and are 50 ms apart: a short press with no movement.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();

        // The tap adds one GAPlanModel for today, with its month in Calendar's 0-based form, and
        // adds the day's string key to v0.
        assertEquals(1, plan.planList.size());
        GAPlanModel model = (GAPlanModel) plan.planList.get(0);
        assertEquals(now.get(Calendar.YEAR), model.year);
        assertEquals(now.get(Calendar.MONTH), model.month);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), model.day);
        assertTrue(plan.calendarView.b.v0.containsKey(((CalendarDay) page.z.get(index)).toString()));

        // A second click on the same day takes it back.
        t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals(0, plan.planList.size());

        // A third tap chooses the day again. t is not refreshed, so these events reuse the earlier
        // times.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // Save writes the chosen days; the settle lets the io insert finish before the read below.
        plan.getView().findViewById(R.id.saveButton).performClick();
        settle();

        List<MyPlan> plans = get(DatabaseTool.getInstance().myPlanDAO().getAllMyPlan());
        // A day chosen by tap is stored as a workday: isWork is true and isVocation is false.
        assertEquals(1, plans.size());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), plans.get(0).day);
        assertEquals(now.get(Calendar.MONTH), plans.get(0).month);
        assertTrue(plans.get(0).isWork);
        assertFalse(plans.get(0).isVocation);
    }

    @Test
    public void remindTabListsTheStoredReminders() throws Exception {
        Remind remind = new Remind();
        // The reminder is enabled, and its time and name lists are stored as JSON array text.
        remind.remindType = 1;
        remind.isEnable = 1;
        remind.timeArr = "[\"7:30\"]";
        remind.timeNameArr = "[\"Remind at 7:30\"]";
        get(DatabaseTool.getInstance().remindDAO().insertRemind(remind));

        MainActivity activity = openTab(R.id.remind_tab);
        RemindListFragment reminds = activity.remindListFragment;
        assertTrue(reminds.isVisible());
        RecyclerView list = reminds.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        View item = row(list, 0).itemView;
        // The title shows the fixed remind_row string, not the stored time name.
        assertEquals(activity.getString(R.string.remind_row), ((TextView) item.findViewById(R.id.remind_row_title)).getText().toString());
        assertTrue(((SwitchMaterial) item.findViewById(R.id.remind_row_switch)).isChecked());
    }

    @Test
    public void myCenterTabShowsItsRows() throws Exception {
        MainActivity activity = openTab(R.id.my_tab);
        MyCenterFragment center = activity.myCenterFragment;
        assertTrue(center.isVisible());
        RecyclerView list = center.recyclerView;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i).itemView;
            // Row 0 holds the account name view and later rows hold a menu title, so the id looked
            // up depends on the position.
            TextView title = item.findViewById(i == 0 ? R.id.mycenter_name : R.id.menu_title);
            titles.add(title.getText().toString());
        }
        // The reset PreferenceStore holds no login, so row 0 shows the login title.
        android.content.Context c = RuntimeEnvironment.getApplication();
        assertEquals(c.getString(R.string.login_title), titles.get(0));
        assertTrue(titles.contains(c.getString(R.string.help_row)));
        assertTrue(titles.contains(c.getString(R.string.email_row)));
        assertTrue(titles.contains(c.getString(R.string.rating_row)));
        assertTrue(titles.contains(c.getString(R.string.app_update_row)));
        assertFalse("sync needs a login", titles.contains(c.getString(R.string.sync_row)));
    }
}
