/*
 * Lets the user pick a duration type with a radio group and a count with a NumberPicker, and
 * offers seven numbered repeat options. onCreate finds the views, tags the seven repeat TextViews
 * 1 to 7 and attaches listeners to them, to the picker, to the radio group and to the inherited
 * action button, and starts with the early type selected. refreshPicker reads selectedTypeId and
 * the matching selection field, fills the picker with that type's labels, checks the matching
 * radio button and shows the early-day block only for the early type. Every selection field holds
 * a count starting at 2, so the picker index is always the count minus 2.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnovik.okalarm.R;

import util.DateUtils;
import app.alarm.callbacks.ActionClickListener;
import app.alarm.callbacks.RowClickListener;
import alarm.ui.PickerValueListener;
import alarm.ui.RadioCheckListener;
import dialogbase.BaseActivity2;

import java.util.ArrayList;
import java.util.LinkedList;

public final class AddalarmActivity2 extends BaseActivity2
{

    /**
     * Id of the checked radio button; refreshPicker treats any id other than the minute, day and
     * early ids as the week type.
     */
    public int selectedTypeId;

    public RadioGroup typeGroup;

    public ConstraintLayout earlyDayLayout;

    public NumberPicker valuePicker;

    /**
     * Chosen counts per type, each starting at 2; refreshPicker passes the count minus 2 to the
     * picker, so weekSelection 4 selects index 2.
     */
    public int daySelection;
    public int minuteSelection;
    public int weekSelection;
    public int earlyDaySelection;

    public TextView repeatDay1;
    public TextView repeatDay2;
    public TextView repeatDay3;
    public TextView repeatDay4;
    public TextView repeatDay5;
    public TextView repeatDay6;
    public TextView repeatDay7;

    /**
     * Each label list stays null until refreshPicker first shows that type, and is reused on later
     * calls.
     */
    public ArrayList minuteLabels;
    public ArrayList dayLabels;
    public ArrayList weekLabels;
    public ArrayList earlyDayLabels;

    public LinkedList adapter;
    public AddAlarmValueListener editState;


    /**
     * Stores the option number as the view's tag and attaches a RowClickListener built with the
     * constant 5, this activity and the view.
     */
    public final void bindOption(TextView target, Integer flag)
    {
        target.setTag(flag);
        target.setOnClickListener(new RowClickListener(5, this, target));
    }

    // fills the picker with the labels of the selected type; the label lists are built once
    public final void refreshPicker()
    {
        // Collapsing the range to one index before the label array is swapped keeps the previous
        // maximum, such as 98 for minutes, from pointing past the end of a shorter array, such as
        // the 5 week labels.
        valuePicker.setMinValue(0);
        valuePicker.setMaxValue(0);
        int typeId = selectedTypeId;
        if (typeId != R.id.type_minute) {
            if (typeId != R.id.type_day) {
                if (typeId != R.id.type_early) {
                    // Week labels cover counts 2 to 6, five entries, each made of the chixu
                    // string, the count, the zhou string and DateUtils.pluralSuffix of the count,
                    // with spaces between.
                    if (weekLabels == null) {
                        ArrayList list = new ArrayList();
                        int i = 0;
                        while (i < 5) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(getContext().getString(R.string.chixu));
                            stringBuilder.append(" ");
                            stringBuilder.append(i + 2);
                            stringBuilder.append(" ");
                            stringBuilder.append(getContext().getString(R.string.zhou));
                            stringBuilder.append(DateUtils.pluralSuffix(i + 2));
                            list.add(stringBuilder.toString());
                            i++;
                        }
                        weekLabels = list;
                    }
                    valuePicker.setDisplayedValues((String[]) weekLabels.toArray(new String[0]));
                    // The maximum is raised only after the new labels are set, so the range never
                    // exceeds the array.
                    valuePicker.setMaxValue(weekLabels.size() - 1);
                    valuePicker.setValue(weekSelection - 2);
                    typeGroup.check(R.id.type_week);
                } else {
                    // Early labels cover counts 2 to 12, eleven entries, built the same way with
                    // the tian string.
                    if (earlyDayLabels == null) {
                        ArrayList list = new ArrayList();
                        int i = 0;
                        while (i < 11) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(getContext().getString(R.string.chixu));
                            stringBuilder.append(" ");
                            stringBuilder.append(i + 2);
                            stringBuilder.append(" ");
                            stringBuilder.append(getContext().getString(R.string.tian));
                            stringBuilder.append(DateUtils.pluralSuffix(i + 2));
                            list.add(stringBuilder.toString());
                            i++;
                        }
                        earlyDayLabels = list;
                    }
                    valuePicker.setDisplayedValues((String[]) earlyDayLabels.toArray(new String[0]));
                    valuePicker.setMaxValue(earlyDayLabels.size() - 1);
                    valuePicker.setValue(earlyDaySelection - 2);
                    typeGroup.check(R.id.type_early);
                }
            } else {
                // Day labels cover counts 2 to 48, forty-seven entries, built with the ri string.
                if (dayLabels == null) {
                    ArrayList list = new ArrayList();
                    int i = 0;
                    while (i < 47) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(getContext().getString(R.string.chixu));
                        stringBuilder.append(" ");
                        stringBuilder.append(i + 2);
                        stringBuilder.append(" ");
                        stringBuilder.append(getContext().getString(R.string.ri));
                        stringBuilder.append(DateUtils.pluralSuffix(i + 2));
                        list.add(stringBuilder.toString());
                        i++;
                    }
                    dayLabels = list;
                }
                valuePicker.setDisplayedValues((String[]) dayLabels.toArray(new String[0]));
                valuePicker.setMaxValue(dayLabels.size() - 1);
                valuePicker.setValue(daySelection - 2);
                typeGroup.check(R.id.type_day);
            }
        } else {
            // Minute labels cover counts 2 to 100, ninety-nine entries, built with the fenzhong
            // string; minute is tested first, then day, then early, and anything else is week.
            if (minuteLabels == null) {
                ArrayList list = new ArrayList();
                int i = 0;
                while (i < 99) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(getContext().getString(R.string.chixu));
                    stringBuilder.append(" ");
                    stringBuilder.append(i + 2);
                    stringBuilder.append(" ");
                    stringBuilder.append(getContext().getString(R.string.fenzhong));
                    stringBuilder.append(DateUtils.pluralSuffix(i + 2));
                    list.add(stringBuilder.toString());
                    i++;
                }
                minuteLabels = list;
            }
            valuePicker.setDisplayedValues((String[]) minuteLabels.toArray(new String[0]));
            valuePicker.setMaxValue(minuteLabels.size() - 1);
            valuePicker.setValue(minuteSelection - 2);
            typeGroup.check(R.id.type_minute);
        }
        ConstraintLayout constraintLayout = earlyDayLayout;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so for the other types the early-day block is
        // hidden but keeps its space in the layout.
        int visibility = 0;
        if (selectedTypeId != R.id.type_early)
            visibility = 4;
        constraintLayout.setVisibility(visibility);
    }

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addalarm2);
        earlyDayLayout = (ConstraintLayout) findViewById(R.id.early_day_layout);
        TextView repeatDay1 = (TextView) findViewById(R.id.repeat_day_1);
        this.repeatDay1 = repeatDay1;
        // Each repeat option gets its own number, 1 to 7, as its tag through bindOption.
        bindOption(repeatDay1, 1);
        TextView repeatDay2 = (TextView) findViewById(R.id.repeat_day_2);
        this.repeatDay2 = repeatDay2;
        bindOption(repeatDay2, 2);
        TextView repeatDay3 = (TextView) findViewById(R.id.repeat_day_3);
        this.repeatDay3 = repeatDay3;
        bindOption(repeatDay3, 3);
        TextView repeatDay4 = (TextView) findViewById(R.id.repeat_day_4);
        this.repeatDay4 = repeatDay4;
        bindOption(repeatDay4, 4);
        TextView repeatDay5 = (TextView) findViewById(R.id.repeat_day_5);
        this.repeatDay5 = repeatDay5;
        bindOption(repeatDay5, 5);
        TextView repeatDay6 = (TextView) findViewById(R.id.repeat_day_6);
        this.repeatDay6 = repeatDay6;
        bindOption(repeatDay6, 6);
        TextView repeatDay7 = (TextView) findViewById(R.id.repeat_day_7);
        this.repeatDay7 = repeatDay7;
        bindOption(repeatDay7, 7);
        NumberPicker numberPicker = (NumberPicker) findViewById(R.id.value_picker);
        valuePicker = numberPicker;
        // Picker changes go to a PickerValueListener built with this activity and the constant 3.
        numberPicker.setOnValueChangedListener(new PickerValueListener(this, 3));
        RadioGroup radioButton = (RadioGroup) findViewById(R.id.type_selector);
        typeGroup = radioButton;
        // The early type is the starting selection. It is set before the radio listener is
        // attached, and the picker stays empty until refreshPicker runs.
        selectedTypeId = R.id.type_early;
        radioButton.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        // actionButton is a field inherited from BaseActivity2.
        actionButton.setOnClickListener(new ActionClickListener(6, this));
    }

    public AddalarmActivity2(Context context) {
        super(context);
    }
}
