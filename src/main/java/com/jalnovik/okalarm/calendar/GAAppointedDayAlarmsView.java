/*
 * Shows one selected day: a header with the formatted date, a weekend marker, a vacation or work
 * icon and a holiday remark, plus a nested view of that day's alarms. Callers supply the date, the
 * plan list and the holiday list through the three public setters, in any order. Each setter
 * stores its input, refreshes the affected header parts for the current selectedDate and reloads
 * the nested view with the date and both lists. A list that has not been set stays empty, so its
 * icon or remark stays hidden.
 */
package com.jalnovik.okalarm.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.MyPlan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import util.DateUtils;

public class GAAppointedDayAlarmsView extends ConstraintLayout {
  public final TextView dateText;
  public final GAOneDayAlarmsView oneDayAlarmsView;

  public final ImageButton planIcon;
  public final TextView holidayText;

  /**
   * Defaults to the moment of construction, so lists set before setSelectDate are matched against
   * that day.
   */
  public Date selectedDate = new Date();
  public ArrayList<MyPlan> plans = new ArrayList<>();
  public ArrayList<Holiday> holidays = new ArrayList<>();

  public GAAppointedDayAlarmsView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.item_ga_appointed_day_alarms, this);

    oneDayAlarmsView = findViewById(R.id.oneday_alarms);

    dateText = findViewById(R.id.date);
    holidayText = findViewById(R.id.plan_text);
    planIcon = findViewById(R.id.plan_icon);
  }

  /**
   * A matched entry with neither flag set is hidden just like a missing one.
   */
  private void setHol(Holiday he) {
    if (he == null || (!he.isHoliday && !he.isWork)) {
      holidayText.setVisibility(View.GONE);
    } else {
      holidayText.setVisibility(VISIBLE);
      holidayText.setText(he.remark);
    }
  }

  private void setPl(MyPlan pl) {
    // Vacation is checked first, so an entry flagged as both vacation and work shows the beach
    // icon.
    if (pl != null && pl.isVocation) {
      planIcon.setVisibility(VISIBLE);
      planIcon.setImageResource(R.drawable.ic_beach);
    } else if (pl != null && pl.isWork) {
      planIcon.setVisibility(VISIBLE);
      planIcon.setImageResource(R.drawable.ic_work);
    } else {
      planIcon.setVisibility(GONE);
    }
  }

  public final void updateHoliday(ArrayList<Holiday> plans) {
    Calendar c = new GregorianCalendar();
    c.setTime(selectedDate);
    int year = c.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so a day in March gives mon 2, and entries must store months
    // the same zero-based way to match.
    int mon = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // The first entry for the day wins and later duplicates are ignored; an empty list or no match
    // hides the remark.
    for (Holiday p : plans) {
      if (p.year == year && p.month == mon && p.day == day) {
        setHol(p);
        return;
      }
    }
    setHol(null);
  }

  public final void updatePlan(ArrayList<MyPlan> plans) {
    Calendar c = new GregorianCalendar();
    c.setTime(selectedDate);
    int year = c.get(Calendar.YEAR);
    int mon = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // As with holidays, the first match decides and no match hides the icon.
    for (MyPlan p : plans) {
      if (p.year == year && p.month == mon && p.day == day) {
        setPl(p);
        return;
      }
    }
    setPl(null);
  }

  public void setHolArr(ArrayList<Holiday> holidays) {
    this.holidays = holidays;
    updateHoliday(this.holidays);

    oneDayAlarmsView.loadData(selectedDate, plans, holidays);
  }

  public void setPlArr(ArrayList<MyPlan> plans) {
    this.plans = plans;
    updatePlan(plans);

    oneDayAlarmsView.loadData(selectedDate, plans, holidays);
  }

  public void setSelectDate(Date date) {
    this.selectedDate = date;

    String dateString = DateUtils.format("yyyy-MM-dd", date);

    if (DateUtils.isWeekend(date)) {
      String weekend = MyApplication.appContext.getString(R.string.weekend);
      dateString = dateString + "(" + weekend + ")";
    }
    dateText.setText(dateString);
    // Both header parts are recomputed because the stored lists stay the same while the date
    // changes.
    updatePlan(plans);
    updateHoliday(holidays);

    oneDayAlarmsView.loadData(date, plans, holidays);
  }
}
