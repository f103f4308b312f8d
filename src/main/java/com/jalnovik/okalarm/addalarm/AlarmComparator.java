/*
 * Gathers nine unrelated orderings in one Comparator, where kind chooses the types the arguments
 * are cast to and the fields compared. Kinds 0 to 4, 6 and 8 sort ascending by an int, natural
 * order, a date, an index or a sort key. Kind 5 orders list rows, kind 7 orders views by span and
 * order, and any other kind orders views by Z, highest first. Arguments must match the chosen
 * kind, or the casts throw ClassCastException.
 */
package com.jalnovik.okalarm.addalarm;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnovik.okalarm.database.entity.Alarm;

import layout.ItemLayoutParams;
import layout.SpanInfo;
import model.AlarmItem;
import rows.ListRow;
import sorting.SortableItem;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class AlarmComparator implements Comparator {
    public final int kind;

    /**
     * Fixed at construction, so one instance always applies the same ordering.
     */
    public AlarmComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object leftObject, Object rightObject) {
        int comparison = 0;
        switch (kind) {
            case 0:
                Integer leftInt = (Integer) leftObject;
                Integer rightInt = (Integer) rightObject;
                return Integer.compare(leftInt.intValue(), rightInt.intValue());
            case 1:
                // Uses the arguments' own compareTo, so the two must be comparable with each
                // other.
                return ((Comparable) leftObject).compareTo((Comparable) rightObject);
            case 2:
                AlarmItem leftAlarmItem = (AlarmItem) leftObject;
                AlarmItem rightAlarmItem = (AlarmItem) rightObject;
                // Earlier dates sort first. Kind 3 does the same for an Alarm's fireDate, and kind
                // 4 does it for the fireDate of an AlarmItem's alarm.
                return Long.compare(leftAlarmItem.date.getTime(), rightAlarmItem.date.getTime());
            case 3:
                Alarm leftAlarm = (Alarm) leftObject;
                Alarm rightAlarm = (Alarm) rightObject;
                return Long.compare(leftAlarm.fireDate.getTime(), rightAlarm.fireDate.getTime());
            case 4:
                AlarmItem leftAlarmItem2 = (AlarmItem) leftObject;
                AlarmItem rightAlarmItem2 = (AlarmItem) rightObject;
                leftAlarmItem2.alarm.fireDate.getTime();
                return Long.compare(leftAlarmItem2.alarm.fireDate.getTime(), rightAlarmItem2.alarm.fireDate.getTime());
            case 5:
                // rows with a view first, then pinned ones, then higher priority, then lower position
                ListRow leftListRow = (ListRow) leftObject;
                ListRow rightListRow = (ListRow) rightObject;
                RecyclerView leftRecyclerView = leftListRow.recyclerView;
                // Here only a difference in whether recyclerView is set decides: the row whose
                // view is set sorts first.
                if ((leftRecyclerView == null) != (rightListRow.recyclerView == null)) {
                    if (leftRecyclerView != null) {
                        return -1;
                    }
                    return 1;
                } else {
                    boolean isPinned = leftListRow.pinned;
                    if (isPinned == rightListRow.pinned) {
                        // The reversed subtraction puts higher priority first: priorities 3 and 5
                        // give 5 - 3 = 2, so the right row comes first.
                        comparison = rightListRow.priority - leftListRow.priority;
                        if (comparison == 0) {
                            // Equal priority falls back to ascending position: positions 2 and 7
                            // give -5, so the left row comes first. Equal positions return the
                            // zero priority difference.
                            int position = leftListRow.position - rightListRow.position;
                            if (position != 0) {
                                return position;
                            }
                        }
                    } else if (isPinned) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
                return comparison;
            case 6:
                SpanInfo leftSpanInfo = (SpanInfo) leftObject;
                SpanInfo rightSpanInfo = (SpanInfo) rightObject;
                return leftSpanInfo.index - rightSpanInfo.index;
            case 7:
                View leftView = (View) leftObject;
                View rightView = (View) rightObject;
                ItemLayoutParams leftLayoutParams = (ItemLayoutParams) leftView.getLayoutParams();
                ItemLayoutParams rightLayoutParams = (ItemLayoutParams) rightView.getLayoutParams();
                boolean isLeftFullSpan = leftLayoutParams.fullSpan;
                // Views without full span sort before full-span ones, and otherwise by ascending
                // order. Both views' layout params must be ItemLayoutParams.
                if (isLeftFullSpan != rightLayoutParams.fullSpan) {
                    if (!isLeftFullSpan) {
                        return -1;
                    }
                    return 1;
                }
                return leftLayoutParams.order - rightLayoutParams.order;
            case 8:
                SortableItem leftSortableItem = (SortableItem) leftObject;
                SortableItem rightSortableItem = (SortableItem) rightObject;
                return leftSortableItem.sortKey - rightSortableItem.sortKey;
            default:
                // views with the higher Z value come first
                View leftZView = (View) leftObject;
                View rightZView = (View) rightObject;
                float leftZ = androidx.core.view.ViewCompat.getZ(leftZView);
                float rightZ = androidx.core.view.ViewCompat.getZ(rightZView);
                // Equal Z values return 0, so those views compare as equal.
                if (leftZ > rightZ) {
                    return -1;
                }
                return leftZ < rightZ ? 1 : 0;
        }
    }
}
