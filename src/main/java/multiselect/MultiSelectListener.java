package multiselect;

import app.alarmlist.PlanFragment;

import com.haibin.calendarview.CalendarDay;
import com.haibin.calendarview.CalendarView;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.model.GAPlanModel;

import java.util.Iterator;

/**
 * The plan calendar's multi-select listener (kind 14, PlanFragment). A clicked day that is now chosen
 * joins the pending choices: its stored MyPlan goes to selectedPlans, a day without one becomes a new
 * GAPlanModel in planList; a day no longer chosen leaves them. The day then becomes the selected date.
 * Stored plan months are 0-based, the calendar's are 1-based.
 */
public final class MultiSelectListener implements CalendarView.OnCalendarMultiSelectListener {
    public final int kind;
    public final Object owner;

    public MultiSelectListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void o(CalendarDay day) {
        PlanFragment fragment = (PlanFragment) owner;
        boolean chosen = fragment.calendarView.b.v0.containsKey(day.toString());
        MyPlan stored = null;
        for (Object o : fragment.plans) {
            MyPlan plan = (MyPlan) o;
            if (plan.year == day.year && plan.month == day.month - 1 && plan.day == day.day) {
                stored = plan;
                break;
            }
        }
        if (stored != null) {
            fragment.selectedPlans.remove(stored);
            if (chosen) {
                fragment.selectedPlans.add(stored);
            }
        } else {
            for (Iterator it = fragment.planList.iterator(); it.hasNext(); ) {
                GAPlanModel model = (GAPlanModel) it.next();
                if (model.year == day.year && model.month == day.month - 1 && model.day == day.day) {
                    it.remove();
                }
            }
            if (chosen) {
                GAPlanModel model = new GAPlanModel();
                model.year = day.year;
                model.month = day.month - 1;
                model.day = day.day;
                fragment.planList.add(model);
            }
        }
        fragment.setSelectedDate(day.e().getTime());
    }
}
