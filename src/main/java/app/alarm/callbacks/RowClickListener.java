/*
 * Dispatches a row or button click to one of fourteen handlers chosen by action, each casting
 * target and payload to the types it needs. Picker-row handlers put the picked value into an
 * Intent tagged with launchActivity, set it as a RESULT_OK result on the adapter's host activity
 * and finish it. Other handlers edit a selection kept by target and report it, close a swipe
 * layout and forward the click to another listener, or pass a switch state, title or row to a
 * callback. Mismatched types fail with ClassCastException on click.
 */
package app.alarm.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.jalnovik.okalarm.MyCenter.MyCenterAdapter$MyCenterAdapterCallback;
import com.jalnovik.okalarm.addalarm.AddalarmActivity2;
import com.jalnovik.okalarm.addalarm.ChoiceItem;
import com.jalnovik.okalarm.addalarm.SelectAgainTimeActivity;
import com.jalnovik.okalarm.addalarm.activity.day.GASelectMonthDayController;
import com.jalnovik.okalarm.addalarm.activity.earlyday.GASelectEarlyDayController;
import com.jalnovik.okalarm.addalarm.activity.repeat.AlarmRepeatAdapter$AlarmRepeatAdapterCallback;
import com.jalnovik.okalarm.model.MycenterModel;
import com.jalnovik.okalarm.myInterface.OneParamInterface;
import com.jalnovik.okalarm.remind.GARemindAdapter$GARemindAdapterCallback;

import app.remind.RemindAddListener;
import app.remind.RemindItem;
import app.remind.RemindRow;
import app.remind.RemindSwitchHolder;
import app.ringtone.select.RingtoneClickListener;
import app.ringtone.select.RingtoneViewHolder;
import app.ui.holder.SwitchItemHolder;

import alarm.sync.AlarmViewHolder;
import alarm.sync.HeadpageButtonListener;

import clicks.IndexedClickListener;
import options.DayItem;
import options.OptionListAdapter;
import earlyday.EarlyDayItem;
import repeat.RepeatAdapter;
import repeat.RepeatItem;
import repeat.ValuePredicate;

import java.lang.ref.Reference;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Click listener whose {@code action} selects what to do with {@code target}, using the item or
 * callback held in {@code payload}.
 */
public final class RowClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0 to 12 have handlers, and every other value is treated as a
     * SwitchItemHolder toggle.
     */
    public final int action;
    /**
     * Adapter, activity or view holder acted on; its type depends on action.
     */
    public final Object target;
    /**
     * Data or downstream listener paired with target, such as the clicked item, a TextView or a
     * callback.
     */
    public final Object payload;

    public RowClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                MyCenterAdapter myCenterAdapter = (MyCenterAdapter) target;
                Object obj = payload;
                MycenterModel mycenterModel = (MycenterModel) obj;
                myCenterAdapter.getClass();
                int i = mycenterModel.rowType;
                Reference fragmentRef = myCenterAdapter.fragmentRef;
                // rowType 1 to 6 call in turn helpClick, emailClick, syschronizeClick,
                // appUpdateVersion, getHolidayData and ratingClick on the fragmentRef object; any
                // other rowType does nothing.
                if (i == 1) {
                    ((MyCenterAdapter$MyCenterAdapterCallback) fragmentRef.get()).helpClick();
                } else if (i == 2) {
                    ((MyCenterAdapter$MyCenterAdapterCallback) fragmentRef.get()).emailClick();
                } else if (i == 3) {
                    ((MyCenterAdapter$MyCenterAdapterCallback) fragmentRef.get()).syschronizeClick();
                } else if (i == 4) {
                    ((MyCenterAdapter$MyCenterAdapterCallback) fragmentRef.get()).appUpdateVersion();
                } else if (i == 5) {
                    ((MyCenterAdapter$MyCenterAdapterCallback) fragmentRef.get()).getHolidayData();
                } else if (i == 6) {
                    ((MyCenterAdapter$MyCenterAdapterCallback) fragmentRef.get()).ratingClick();
                }
            }
            case 1 -> {
                OptionListAdapter optionListAdapter = (OptionListAdapter) target;
                optionListAdapter.getClass();
                Intent intent = new Intent();
                // Returns the tapped day, tagged launchActivity 4, as a RESULT_OK (-1) result and
                // finishes the month-day picker.
                intent.putExtra("AlarmDay", ((DayItem) payload).day);
                intent.putExtra("launchActivity", 4);
                GASelectMonthDayController gASelectMonthDayController = (GASelectMonthDayController) optionListAdapter.hostActivity;
                gASelectMonthDayController.setResult(-1, intent);
                gASelectMonthDayController.finish();
            }
            case 2 -> {
                OptionListAdapter optionListAdapter = (OptionListAdapter) target;
                optionListAdapter.getClass();
                Intent intent2 = new Intent();
                // Same pattern for the early-day picker, tagged launchActivity 6.
                intent2.putExtra("EarlyDay", ((EarlyDayItem) payload).earlyDay);
                intent2.putExtra("launchActivity", 6);
                GASelectEarlyDayController gASelectEarlyDayController = (GASelectEarlyDayController) optionListAdapter.hostActivity;
                gASelectEarlyDayController.setResult(-1, intent2);
                gASelectEarlyDayController.finish();
            }
            case 3 -> {
                RepeatAdapter repeatAdapter = (RepeatAdapter) target;
                Object obj2 = payload;
                RepeatItem repeatItem = (RepeatItem) obj2;
                repeatAdapter.getClass();
                int i2 = repeatItem.type;
                Integer num3 = 7;
                Integer num4 = 1;
                Integer num5 = 2;
                LinkedList linkedList = repeatAdapter.selected;
                // Type 0 rows are presets that clear the selection and refill it. RepeatNeverCell
                // leaves it empty in mode 0, RepeatWeekdayCell gives 2 to 6 in mode 0, and
                // RepeatLegalWeekdayCell gives 2 to 6 in mode 1. RepeatHolidaysAndWeekendsCell
                // gives 1 and 7 in mode 2, and any other name gives 1 to 7 in mode 0.
                if (i2 == 0) {
                    linkedList.clear();
                    String str = repeatItem.cellName;
                    if (str.equals("RepeatNeverCell")) {
                        repeatAdapter.repeatMode = 0;
                    } else if (str.equals("RepeatWeekdayCell")) {
                        repeatAdapter.repeatMode = 0;
                        List asList = Arrays.asList(num5, 3, 4, 5, 6);
                        linkedList.addAll(new LinkedList(asList));
                    } else if (str.equals("RepeatLegalWeekdayCell")) {
                        repeatAdapter.repeatMode = 1;
                        List asList2 = Arrays.asList(num5, 3, 4, 5, 6);
                        linkedList.addAll(new LinkedList(asList2));
                    } else if (str.equals("RepeatHolidaysAndWeekendsCell")) {
                        repeatAdapter.repeatMode = 2;
                        List asList3 = Arrays.asList(num4, num3);
                        linkedList.addAll(new LinkedList(asList3));
                    } else {
                        repeatAdapter.repeatMode = 0;
                        List asList4 = Arrays.asList(num4, num5, 3, 4, 5, 6, num3);
                        linkedList.addAll(new LinkedList(asList4));
                    }
                } else if (i2 == 1) {
                    int i3 = repeatItem.value;
                    if (linkedList.contains(Integer.valueOf(i3))) {
                        linkedList.removeIf(new ValuePredicate(repeatItem));
                    } else {
                        linkedList.add(Integer.valueOf(i3));
                    }
                    Collections.sort(linkedList);
                    // Mode 2 only holds while exactly days 1 and 7 are selected.
                    if (repeatAdapter.repeatMode == 2 && (linkedList.size() != 2 || !linkedList.contains(num4) || !linkedList.contains(num3))) {
                        // e.g. in mode 2 with [1, 7], tapping 3 gives [1, 3, 7] and tapping 7
                        // gives [1]; both drop the mode to 0.
                        repeatAdapter.repeatMode = 0;
                    }
                }
                ((AlarmRepeatAdapter$AlarmRepeatAdapterCallback) repeatAdapter.fragmentRef.get()).selectRepeat(linkedList, repeatAdapter.repeatMode);
            }
            case 4 -> {
                RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) target;
                // Closes the swipe layout before forwarding the same view to the ringtone
                // listener.
                ringtoneViewHolder.swipeLayout.close();
                ((RingtoneClickListener) payload).onClick(view);
            }
            case 5 -> {
                AddalarmActivity2 addalarmActivity2 = (AddalarmActivity2) target;
                addalarmActivity2.getClass();
                TextView textView = (TextView) payload;
                // Flips the selected state first, so the check below reads the new state.
                textView.setSelected(!textView.isSelected());
                if (textView.isSelected()) {
                    // Selecting appends the view's Integer tag to the activity's adapter list.
                    addalarmActivity2.adapter.add((Integer) textView.getTag());
                } else {
                    LinkedList linkedList2 = addalarmActivity2.adapter;
                    // Deselecting walks the list backwards with a ListIterator, which allows
                    // remove during the walk, and drops each entry that matches the tag.
                    ListIterator listIterator = linkedList2.listIterator(linkedList2.size());
                    while (listIterator.hasPrevious()) {
                        if (((Integer) listIterator.previous()) == textView.getTag()) {
                            listIterator.remove();
                        }
                    }
                }
            }
            case 6 -> {
                OptionListAdapter optionListAdapter2 = (OptionListAdapter) target;
                optionListAdapter2.getClass();
                Intent intent3 = new Intent();
                // Returns the chosen AgainMinute value, tagged launchActivity 1, and finishes
                // SelectAgainTimeActivity.
                intent3.putExtra("AgainMinute", ((ChoiceItem) payload).minute);
                intent3.putExtra("launchActivity", 1);
                SelectAgainTimeActivity selectAgainTimeActivity = (SelectAgainTimeActivity) optionListAdapter2.hostActivity;
                selectAgainTimeActivity.setResult(-1, intent3);
                selectAgainTimeActivity.finish();
            }
            case 7 -> {
                AlarmViewHolder alarmViewHolder = (AlarmViewHolder) target;
                // Actions 7 and 8 both close the alarm row's swipe layout, then forward the same
                // view to the payload listener.
                alarmViewHolder.swipeLayout.close();
                ((IndexedClickListener) payload).onClick(view);
            }
            case 8 -> {
                AlarmViewHolder alarmViewHolder2 = (AlarmViewHolder) target;
                alarmViewHolder2.swipeLayout.close();
                ((HeadpageButtonListener) payload).onClick(view);
            }
            case 9 -> {
                AlarmViewHolder alarmViewHolder3 = (AlarmViewHolder) target;
                Object obj3 = payload;
                // Reports the switch's current checked state without changing it, unlike the
                // default branch.
                Boolean valueOf = Boolean.valueOf(alarmViewHolder3.switchToggle.isChecked());
                ((OneParamInterface) obj3).valueChange(valueOf);
            }
            case 10 -> {
                Object obj4 = payload;
                // Sends the remind item's title to the RemindAddListener held in target.
                String str2 = ((RemindItem) obj4).title;
                ((RemindAddListener) target).valueChange(str2);
            }
            case 11 -> {
                MyCenterAdapter myCenterAdapter2 = (MyCenterAdapter) target;
                Object obj5 = payload;
                // Passes the tapped RemindRow to itemClick on the object held by fragmentRef.
                RemindRow remindRow = (RemindRow) obj5;
                ((GARemindAdapter$GARemindAdapterCallback) myCenterAdapter2.fragmentRef.get()).itemClick(remindRow);
            }
            case 12 -> {
                RemindSwitchHolder remindSwitchHolder = (RemindSwitchHolder) target;
                Object obj6 = payload;
                // Same as action 9, for a remind row's enableSwitch.
                Boolean valueOf2 = Boolean.valueOf(remindSwitchHolder.enableSwitch.isChecked());
                ((OneParamInterface) obj6).valueChange(valueOf2);
            }
            default -> {
                SwitchItemHolder switchItemHolder = (SwitchItemHolder) target;
                Switch switchView = switchItemHolder.switchView;
                // Toggles the switch itself, then reports 1 for checked and 0 for unchecked; e.g.
                // an unchecked switch ends checked and reports 1.
                switchView.setChecked(!switchView.isChecked());
                Integer valueOf3 = Integer.valueOf(switchItemHolder.switchView.isChecked() ? 1 : 0);
                ((OneParamInterface) payload).valueChange(valueOf3);
            }
        }
    }
}
