/*
 * Caches the views of one alarm row plus that row's countdown state. onCreateViewHolder fills the
 * view fields, the handler, tickRunnable and tickRunning once per holder.
 * AlarmAdapter.onBindViewHolder then rewrites countdownTask and remainingSeconds on each bind.
 */
package alarm.sync;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import accountui.DelayedPostTask;
import androidx.recyclerview.widget.RecyclerView;
import tasks.DispatchRunnable;

public final class AlarmViewHolder extends RecyclerView.ViewHolder {
    public TextView contentView;
    public TextView countdownText;
    /**
     * This is the task scheduled for status 0/1 rows. The adapter cancels it before replacing it
     * and when the holder is rebound as a static row.
     */
    public DispatchRunnable countdownTask;
    public Button deleteButton;
    public Handler handler;
    public ImageButton moreButton;
    /**
     * Whole seconds until the alarm's fire date at bind time; onBindViewHolder writes it only for
     * status 0/1 rows, and it may be negative.
     */
    public int remainingSeconds;
    public DelayedPostTask tickRunnable;
    /**
     * Set to false when the holder is created.
     */
    public boolean tickRunning;
    public TextView periodLabel;
    public TextView repeatText;
    public SwitchMaterial switchToggle;
    public SwipeLayout swipeLayout;
    public TextView statusIcon;
    public TextView titleText;
    public TextView timeText;

    public AlarmViewHolder(View view) {
        super(view);
    }
}
