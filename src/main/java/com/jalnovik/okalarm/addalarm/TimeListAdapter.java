/*
 * List adapter for the numbered shift reminder times. Each row shows "title N time" and either the
 * stored time or the "none" string for "-1". Rows are recycled through an ItemViews holder kept in
 * the view tag. activity and items are public and must be set before the list asks for rows, since
 * getView uses them without checks.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clicks.IndexedClickListener;

import com.jalnovik.okalarm.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class TimeListAdapter extends BaseAdapter {

    public AddAlarmValueListener dataHelper;
    public AddalarmActivity activity;

    /**
     * A raw list; getView compares entries with "-1" and casts them to String, so it must contain
     * only strings.
     */
    public LinkedList items;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.activity;
        ItemViews holder = null;
        // A new row is inflated only when no recycled view is given; the holder keeps the text
        // views and a weak reference back to the row.
        if (convertView == null) {
            holder = new ItemViews();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(holder);
            holder.ownerRef = new WeakReference<>(convertView);
        } else {
            holder = (ItemViews) convertView.getTag();
        }

        // Positions start at 0, so the first row is labelled with number 1.
        String title = context.getString(R.string.shifting_reminder_title) + " " + (position + 1) + context.getString(R.string._the_time);
        String value = items.get(position).equals("-1") ? context.getString(R.string.noneTimeString) : (String) items.get(position);

        // A fresh listener with the current position is attached on every bind, because a recycled
        // row may now stand for a different index.
        View.OnClickListener clickListener = new IndexedClickListener(this, position, 1);

        holder.nameView.setText(title);
        holder.valueView.setText(value);
        ((View) holder.ownerRef.get()).setOnClickListener(clickListener);
        return (View) holder.ownerRef.get();
    }
}
