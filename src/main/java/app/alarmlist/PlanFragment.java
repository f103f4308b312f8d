/*
 * Shows a calendar on which the user marks days as vacation or workday plans, alongside holidays
 * read from the database. Holidays and plans are read through Room DAOs on io threads and
 * delivered on the main thread to ResultHandler, which stores them and calls refreshCalendar to
 * rebuild the day markers. Saving updates the selected existing plans and inserts new ones from
 * planList, then waits on a latch of 2 before reloading and broadcasting "reset_alarm_action". The
 * helper classes in this package reach the public fields directly, and two local broadcasts make
 * the fragment redraw the day view or reload holidays.
 */
package app.alarmlist;

import android.content.Intent;
import android.content.IntentFilter;
import android.icu.util.GregorianCalendar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdManager;
import ads.InterceptListener;

import alarm.ui.AlarmTaskConsumer;

import app.alarm.AppHelper;
import app.core.LunarNames;
import app.core.PreferenceStore;

import base.BaseFragment;

import copier.AlarmCopier;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.haibin.calendarview.CalendarDay;
import com.haibin.calendarview.CalendarDelegate;
import com.haibin.calendarview.CalendarScheme;
import com.haibin.calendarview.CalendarUtils;
import com.haibin.calendarview.DateFormatter;
import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.WeekView;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.DateSelectDialog;
import com.jalnovik.okalarm.calendar.GAAppointedDayAlarmsView;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.MyPlanDAO;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.model.GAPlanModel;
import com.haibin.calendarview.CalendarView;

import util.DateUtils;
import dialog.DialogHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import multiselect.MultiSelectListener;

import viewchange.ViewChangeListener;

import views.ViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class PlanFragment extends BaseFragment {
    public CalendarReceiver holidayReceiver;
    public CalendarReceiver saveReceiver;
    public Date selectedDate;
    public GAAppointedDayAlarmsView alarmsView;
    /**
     * Existing MyPlan rows the user selected; updatePlans changes their flags in place, and
     * ActionRunner type 0 clears the list once the update succeeds.
     */
    public ArrayList selectedPlans;
    public TextView todayButton;
    /**
     * Holiday rows, replaced with a fresh copy by each successful loadHolidays.
     */
    public ArrayList holidays;
    public CalendarView calendarView;
    /**
     * Day that carries the "last_selection_scheme" marker; refreshCalendar sets it to today while
     * it is still null.
     */
    public CalendarDay selectedDay;
    /**
     * GAPlanModel items for days not yet stored; savePlans turns each one into a new MyPlan row.
     */
    public ArrayList planList;
    /**
     * MyPlan rows from the last loadPlans, replaced by onPlansLoaded.
     */
    public ArrayList plans;
    public TextView yearView;
    public AppHelper progressDialog;

    public TextView prevMonthView;
    /**
     * True while a save is running; set back to false when the reload arrives or fails.
     */
    public Boolean loading = false;
    /**
     * Set in onCreate; used to register the receivers and to send the "reset_alarm_action"
     * broadcast.
     */
    public LocalBroadcastManager broadcastManager;

    /**
     * Builds a calendar day from a zero-based month by adding one, so month 0 becomes 1; callers
     * pass android.icu Calendar's MONTH field, and holiday and plan months go through the same
     * step.
     */
    public static CalendarDay createCalendarDay(int year, int month, int day) {
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.year = year;
        calendarDay.month = month + 1;
        calendarDay.day = day;
        return calendarDay;
    }

    public final void savePlans(final ArrayList planModelArrayList, final Boolean isVacation, final CountDownLatch countDownLatch) {
        // An empty list still counts down, so the caller's latch of 2 can reach zero.
        if (planModelArrayList.size() == 0) {
            countDownLatch.countDown();
        } else {
            MyPlanDAO myPlanDAO = DatabaseTool.getInstance().myPlanDAO();
            final ArrayList<MyPlan> arrayList = new ArrayList<>();
            for (GAPlanModel gAPlanModel : (ArrayList<GAPlanModel>) planModelArrayList) {
                MyPlan myPlan = new MyPlan();
                AlarmCopier.copy(gAPlanModel, myPlan);
                // Exactly one of the two flags is set: vacation when isVacation is true, work
                // otherwise.
                if (isVacation) {
                    myPlan.isVocation = true;
                    myPlan.isWork = false;
                } else {
                    myPlan.isVocation = false;
                    myPlan.isWork = true;
                }
                // Phone and email are attached only when a token is stored; otherwise the copied
                // values stay.
                if (!TextUtils.isEmpty(PreferenceStore.getInstance().token)) {
                    myPlan.phone = PreferenceStore.getInstance().phone;
                    myPlan.email = PreferenceStore.getInstance().email;
                }
                arrayList.add(myPlan);
            }
            // Results are observed on a new thread rather than the main thread, so the count-down
            // can happen while the click handler blocks in await; on error, ErrorLogger type 0
            // counts down.
            myPlanDAO.insertMyPlans(arrayList).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new AlarmTaskConsumer(3, this, countDownLatch), new ErrorLogger(countDownLatch, 0));
        }
    }

    /**
     * Reads holidays and makeup days; ResultHandler type 6 stores them and redraws, and type 7
     * handles an error.
     */
    public final void loadHolidays() {
        DatabaseTool.getInstance().holidayDAO().getAllHolidayAndMakeupDay().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHandler(this, 6), new ResultHandler(this, 7));
    }

    /**
     * Picks the query by the stored account: the email's plans when an email is set, else the
     * phone's plans, else all plans. Each branch has its own success and error pair of
     * ResultHandler types, and every success ends in onPlansLoaded.
     */
    public final void loadPlans() {
        MyPlanDAO myPlanDAO = DatabaseTool.getInstance().myPlanDAO();
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
            myPlanDAO.getAllMyPlanWithEmail(PreferenceStore.getInstance().email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHandler(this, 0), new ResultHandler(this, 1));
        } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
            myPlanDAO.getAllMyPlanWithPhone(PreferenceStore.getInstance().phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHandler(this, 2), new ResultHandler(this, 3));
        } else {
            myPlanDAO.getAllMyPlan().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHandler(this, 4), new ResultHandler(this, 5));
        }
    }

    /**
     * Stores a copy of the loaded list and clears the multi-select highlight by removing each
     * multi-selected day's entry from the delegate's selectedSchemes. It then rebuilds the markers
     * and re-enables the screen that a save disabled.
     */
    public final void onPlansLoaded(List planList) {
        this.plans = new ArrayList(planList);
        List<CalendarDay> multiSelectCalendars = this.calendarView.getMultiSelectCalendars();
        if (multiSelectCalendars != null && !multiSelectCalendars.isEmpty()) {
            int size = multiSelectCalendars.size();
            CalendarDay[] calendarList = new CalendarDay[size];
            CalendarDay[] dayArr = (CalendarDay[]) multiSelectCalendars.toArray(calendarList);
            CalendarView calendarView = this.calendarView;
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    CalendarDay calendar = dayArr[i];
                    if (calendar != null) {
                        CalendarDelegate calendarDelegate = calendarView.b;
                        // Entries are keyed by CalendarDay.toString(), the same key that
                        // refreshCalendar uses.
                        if (calendarDelegate.selectedSchemes.containsKey(calendar.toString())) {
                            calendarDelegate.selectedSchemes.remove(calendar.toString());
                        }
                    }
                }
                calendarView.d();
            }
        }
        refreshCalendar();
        this.alarmsView.setPlArr(this.plans);
        ViewHelper.setViewState(this.getView(), Boolean.TRUE);
        this.loading = Boolean.FALSE;
    }

    /**
     * Guard for the save paths: true when there is at least one new or selected plan. When both
     * lists are empty it shows the select-plans message itself and returns false, so callers need
     * not show it.
     */
    public final Boolean hasPlans() {
        if (this.planList.size() != 0 || this.selectedPlans.size() != 0) {
            return true;
        }

        DialogHelper.showMessage(
                getString(R.string.selec_plans),
                "",
                requireActivity()
        );

        return Boolean.FALSE;
    }

    /**
     * Marks the plans as vacation by updating the selected plans and inserting the new ones with
     * isVacation true, then waits for both before reloading; ClickHandler type 4 does the same
     * with false for workdays.
     */
    public final void applyPlans() {
        if (hasPlans()) {
            ViewHelper.setViewState(this.getView(), Boolean.FALSE);
            Boolean valueOf = Boolean.TRUE;
            this.loading = valueOf;
            // Waits for both the update and the insert before reloading.
            CountDownLatch countDownLatch = new CountDownLatch(2);
            updatePlans(this.selectedPlans, valueOf, countDownLatch);
            savePlans(this.planList, valueOf, countDownLatch);
            try {
                // The latch also reaches zero after a failed write, since ErrorLogger counts down
                // too, so the reload and broadcast follow either way.
                countDownLatch.await();
                loadPlans();
                final Intent intent = new Intent("reset_alarm_action");
                this.broadcastManager.sendBroadcast(intent);
            } catch (Exception exception) {
                ViewHelper.setViewState(this.getView(), Boolean.TRUE);
                this.loading = Boolean.FALSE;
                DateUtils.log("Error");
            }
        }
    }

    /**
     * Rebuilds every calendar marker from holidays, plans and selectedDay. The old scheme map and
     * the current day's scheme text are cleared first, and today is re-marked if the date has
     * moved on. A map keyed by CalendarDay.toString() then collects one day per date with all its
     * schemes and replaces the matching entries of the delegate's map.
     */
    public final void refreshCalendar() {
        final CalendarView calendarView = this.calendarView;
        final CalendarDelegate calendarDelegate = calendarView.b;
        calendarDelegate.schemeMap = null;
        final CalendarDay currentDay = calendarDelegate.currentDay;
        currentDay.schemeText = "";
        currentDay.s = null;
        calendarView.m.y();
        calendarView.e.A();
        calendarView.f.y();

        final CalendarView calendarView2 = this.calendarView;
        final CalendarDelegate calendarDelegate2 = calendarView2.b;
        if (!(calendarDelegate2 == null || calendarView2.e == null || calendarView2.f == null)) {
            // Runs only when today's day of month differs from the view's current day; for
            // example, if the view was built on day 14 and it is now day 15, today is recomputed
            // and re-marked.
            int i = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (calendarView2.getCurDay() != i) {
                Date date = new Date();
                calendarDelegate2.today.year = DateFormatter.format("yyyy", date);
                calendarDelegate2.today.month = DateFormatter.format("MM", date);
                calendarDelegate2.today.day = DateFormatter.format("dd", date);
                CalendarUtils.setToday(calendarDelegate2.today);
                ViewGroup viewGroup = calendarView2.e;
                // On each week page, and then each month page, that contains the new today, the
                // flag is cleared on every day and set only on today's entry; every page with days
                // is redrawn.
                for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                    WeekView weekView = (WeekView) viewGroup.getChildAt(i2);
                    ArrayList arrayList = weekView.days;
                    if (arrayList != null) {
                        if (arrayList.contains(weekView.delegate.today)) {
                            Iterator iterator = weekView.days.iterator();
                            while (iterator.hasNext()) {
                                ((CalendarDay) iterator.next()).m = false;
                            }
                            int indexOf = weekView.days.indexOf(weekView.delegate.today);
                            ((CalendarDay) weekView.days.get(indexOf)).m = true;
                        }
                        weekView.invalidate();
                    }
                }
                ViewGroup viewGroup2 = calendarView2.f;
                for (int i3 = 0; i3 < viewGroup2.getChildCount(); i3++) {
                    MonthView monthView = (MonthView) viewGroup2.getChildAt(i3);
                    ArrayList arrayList2 = monthView.days;
                    if (arrayList2 != null) {
                        if (arrayList2.contains(monthView.delegate.today)) {
                            Iterator iterator = monthView.days.iterator();
                            while (iterator.hasNext()) {
                                ((CalendarDay) iterator.next()).m = false;
                            }
                            int indexOf2 = monthView.days.indexOf(monthView.delegate.today);
                            ((CalendarDay) monthView.days.get(indexOf2)).m = true;
                        }
                        monthView.invalidate();
                    }
                }
            }
        }
        // Keyed by CalendarDay.toString(), so a holiday and a plan on the same date share one day
        // with two schemes.
        HashMap hashMap = new HashMap();
        for (Holiday holiday : (ArrayList<Holiday>) this.holidays) {
            CalendarDay createCalendarDay = createCalendarDay(holiday.year, holiday.month, holiday.day);
            CalendarScheme calendarScheme = new CalendarScheme();
            calendarScheme.e = "holiday_scheme";
            // Holidays get 0 and other entries 1; plans below likewise use 0 for vacation and 1
            // otherwise.
            if (holiday.isHoliday) {
                calendarScheme.b = 0;
            } else {
                calendarScheme.b = 1;
            }
            calendarScheme.f = holiday.remark;
            createCalendarDay.addScheme(calendarScheme);
            hashMap.put(createCalendarDay.toString(), createCalendarDay);
        }
        for (MyPlan myPlan : (ArrayList<MyPlan>) this.plans) {
            CalendarScheme calendarScheme2 = new CalendarScheme();
            calendarScheme2.e = "plan_scheme";
            if (myPlan.isVocation) {
                calendarScheme2.b = 0;
            } else {
                calendarScheme2.b = 1;
            }
            CalendarDay createCalendarDay2 = createCalendarDay(myPlan.year, myPlan.month, myPlan.day);
            CalendarDay calendarDay3 = (CalendarDay) hashMap.get(createCalendarDay2.toString());
            if (calendarDay3 != null) {
                calendarDay3.addScheme(calendarScheme2);
            } else {
                createCalendarDay2.addScheme(calendarScheme2);
                hashMap.put(createCalendarDay2.toString(), createCalendarDay2);
            }
        }
        CalendarScheme calendarScheme3 = new CalendarScheme();
        calendarScheme3.e = "last_selection_scheme";
        // get(1), get(2) and get(5) are YEAR, MONTH and DAY_OF_MONTH, so the default selection is
        // today.
        if (this.selectedDay == null) {
            android.icu.util.Calendar gregorianCalendar = new GregorianCalendar();
            CalendarDay createCalendarDay3 = createCalendarDay(gregorianCalendar.get(1), gregorianCalendar.get(2), gregorianCalendar.get(5));
            this.selectedDay = createCalendarDay3;
        }
        // The selection marker joins the day already in the map when there is one, so that day
        // keeps its holiday and plan markers.
        CalendarDay calendarDay4 = (CalendarDay) hashMap.get(this.selectedDay.toString());
        if (calendarDay4 != null) {
            calendarDay4.addScheme(calendarScheme3);
        } else {
            this.selectedDay.addScheme(calendarScheme3);
            hashMap.put(this.selectedDay.toString(), this.selectedDay);
        }
        CalendarView calendarView3 = this.calendarView;
        CalendarDelegate calendarDelegate3 = calendarView3.b;
        // The map always holds at least the selected day, so this block runs whenever the delegate
        // exists; each key is removed and put again so that the new day replaces the old entry.
        if (calendarDelegate3 != null && hashMap.size() != 0) {
            if (calendarDelegate3.schemeMap == null) {
                calendarDelegate3.schemeMap = new HashMap<>();
            }
            if (hashMap.size() != 0) {
                if (calendarDelegate3.schemeMap == null) {
                    calendarDelegate3.schemeMap = new HashMap<>();
                }
                for (String str : (Set<String>) hashMap.keySet()) {
                    calendarDelegate3.schemeMap.remove(str);
                    CalendarDay calendarDay5 = (CalendarDay) hashMap.get(str);
                    if (calendarDay5 != null) {
                        calendarDelegate3.schemeMap.put(str, calendarDay5);
                    }
                }
            }
            calendarDelegate3.refresh();
            calendarView3.m.y();
            calendarView3.e.A();
            calendarView3.f.y();
        }
        this.calendarView.d();
    }

    /**
     * Stores the date and derives selectedDay: when the calendar's selected day reads "00000", the
     * day is built from the date itself; otherwise the calendar's own selection is used. The
     * markers are then rebuilt and the day view is moved to the date.
     */
    public final void setSelectedDate(Date date) {
        this.selectedDate = date;
        if (this.calendarView.getSelectedCalendar().toString().equals("00000")) {
            android.icu.util.Calendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(this.selectedDate);
            CalendarDay createCalendarDay = createCalendarDay(gregorianCalendar.get(1), gregorianCalendar.get(2), gregorianCalendar.get(5));
            this.selectedDay = createCalendarDay;
        } else {
            this.selectedDay = this.calendarView.getSelectedCalendar();
        }
        refreshCalendar();
        this.alarmsView.setSelectDate(date);
    }

    /**
     * Opens the date dialog at the current date; its type 0 DateCallback selects the picked day in
     * the calendar.
     */
    public final void openAddPlan() {
        DateSelectDialog dateDialog = new DateSelectDialog(requireActivity());
        dateDialog.showForDate(new Date(), new DateCallback(this, 0));
        dateDialog.titleView.setText("");
    }

    /**
     * Sets the flags on the selected MyPlan objects in place, then writes them. An empty list
     * counts down at once; on success ActionRunner type 0 clears selectedPlans and counts down,
     * and on error ErrorLogger type 1 counts down, both on a new thread so that a waiting caller
     * can be released.
     */
    public final void updatePlans(ArrayList arrayList, Boolean isVacation, CountDownLatch countDownLatch) {
        if (arrayList.size() == 0) {
            countDownLatch.countDown();
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MyPlan myPlan = (MyPlan) it.next();
            if (isVacation) {
                myPlan.isVocation = true;
                myPlan.isWork = false;
            } else {
                myPlan.isVocation = false;
                myPlan.isWork = true;
            }
        }
        DatabaseTool.getInstance().myPlanDAO().updateMyPlans(arrayList).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new ActionRunner(0, this, countDownLatch), new ErrorLogger(countDownLatch, 1));
    }

    /**
     * Creates the lists and the broadcast manager before any view exists; onCreateView calls
     * setSelectedDate, whose refreshCalendar iterates holidays and plans, so these must not be
     * null by then.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.broadcastManager = LocalBroadcastManager.getInstance(requireActivity());
        this.planList = new ArrayList();
        this.selectedPlans = new ArrayList();
        this.holidays = new ArrayList();
        this.plans = new ArrayList();
        this.selectedDate = new Date();
    }

    /**
     * Binds the views and their listeners, sets the month label and year from the calendar, draws
     * the initial selection and starts the plan load; the handler types passed here decide what
     * each ClickHandler type does.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_plan, container, false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.nextMonth);
        this.calendarView = (CalendarView) view.findViewById(R.id.calendarView);
        this.alarmsView = (GAAppointedDayAlarmsView) view.findViewById(R.id.alarmsView);
        this.prevMonthView = (TextView) view.findViewById(R.id.prevMonth);
        this.prevMonthView.setOnClickListener(new ClickHandler(this, 0));
        // monthNames is indexed at month - 1, the same step onMonthChange uses for later pages.
        this.prevMonthView.setText((CharSequence) LunarNames.monthNames.get(this.calendarView.getCurMonth() - 1));

        this.yearView = (TextView) view.findViewById(R.id.year);
        this.yearView.setOnClickListener(new ClickHandler(this, 1));
        this.yearView.setText(String.valueOf(this.calendarView.getCurYear()));

        ((ImageButton) view.findViewById(R.id.addButton)).setOnClickListener(new ClickHandler(this, 2));
        ((TextView) view.findViewById(R.id.delButton)).setOnClickListener(new ClickHandler(this, 3));
        ((TextView) view.findViewById(R.id.saveButton)).setOnClickListener(new ClickHandler(this, 4));
        todayButton = (TextView) view.findViewById(R.id.today);
        AdManager.getInstance().showInterstitial();
        todayButton.setOnClickListener(new ClickHandler(this, 5));
        this.calendarView.setOnCalendarInterceptListener(new InterceptListener(this));
        this.calendarView.setOnMonthChangeListener(new DateCallback(this, 2));
        this.calendarView.setOnCalendarMultiSelectListener(new MultiSelectListener(14, this));
        this.calendarView.setOnViewChangeListener(new ViewChangeListener(this));
        // Runs after the listeners are set and before loadPlans, so the first draw uses the empty
        // lists from onCreate.
        setSelectedDate(this.selectedDate);
        loadPlans();
        return view;
    }

    /**
     * Holidays are reloaded each time the fragment resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadHolidays();
    }

    /**
     * Redraws from the cached lists at once, before the asynchronous loads answer.
     */
    @Override
    public final void onStart() {
        super.onStart();
        refreshCalendar();
        this.alarmsView.setSelectDate(this.selectedDate);
        this.alarmsView.setHolArr(this.holidays);
        this.alarmsView.setPlArr(this.plans);
    }

    /**
     * Unregisters the two receivers registered in onViewCreated before the view goes away.
     */
    @Override
    public final void onDestroyView() {
        this.broadcastManager.unregisterReceiver(this.saveReceiver);
        this.broadcastManager.unregisterReceiver(this.holidayReceiver);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The receivers are kept in fields so that onDestroyView can unregister them.
        this.saveReceiver = new CalendarReceiver(this, 0);
        IntentFilter intentFilter = new IntentFilter("save_alarm_Action");
        this.broadcastManager.registerReceiver(this.saveReceiver, intentFilter);
        this.holidayReceiver = new CalendarReceiver(this, 1);
        IntentFilter intentFilter2 = new IntentFilter("new_holiday_Action");
        this.broadcastManager.registerReceiver(this.holidayReceiver, intentFilter2);
        // When the loadCalender preference is false, holidays are fetched through a helper created
        // on first use; the type 3 DateCallback reloads them from the database on success.
        if (!PreferenceStore.getInstance().loadCalender) {
            if (this.progressDialog == null) {
                this.progressDialog = new AppHelper(23);
            }
            AppHelper progressDialog = this.progressDialog;
            progressDialog.fetchHolidays(new DateCallback(this, 3));
        }
    }
}
