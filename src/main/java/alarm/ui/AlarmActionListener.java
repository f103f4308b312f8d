/*
 * One object holds an int and two untyped references, and each callback method reads them as
 * different types. A retry count goes with an upload task and delivery context, a reason code with
 * two playback positions, a service start id with a service and an alarm, or a holiday flag with
 * an activity and an intent. Every method casts its fields without checking. The caller must
 * therefore build the instance with the combination that matches the method it will call, or a
 * ClassCastException follows.
 */
package alarm.ui;

import android.content.Intent;

import app.util.EventInvoker;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.alarmshow.AlarmCloseService;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import dynamic.module.AlarmNotifications;

import java.util.LinkedList;

import media.analytics.AnalyticsCollector;
import media.analytics.EventTimestamp;
import media.analytics.PositionChangeEvent;
import media.common.MediaTimeline;
import media.common.PlaybackPosition;
import media.player.PlayerHandle;
import media.source.PeriodId;
import media.tracking.PeriodQueueTracker;

import transport.context.DeliveryContext;
import transport.sync.ItemActionCallback;
import transport.upload.UploadTask;

import util.collect.PeriodList;
import util.toast.ToastUtils;

public final class AlarmActionListener implements CompleteWithNoParamsInterface, CompleteInterface, EventInvoker, ItemActionCallback {
    /**
     * Read differently by each method: a retry base, a position-change reason, a service start id,
     * or a holiday-check value.
     */
    public final int startId;
    /**
     * Kept as Object so that one class can serve several callbacks; each method casts it where it
     * is used.
     */
    public final Object target;
    public final Object payload;

    /**
     * Typed overload for the position-change use; it fills the same three fields as the general
     * constructor.
     */
    public AlarmActionListener(int startId, PlaybackPosition target, PlaybackPosition payload) {
        this.startId = startId;
        this.target = target;
        this.payload = payload;
    }

    public AlarmActionListener(int startId, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
        this.startId = startId;
    }

    @Override
    public final Object execute() {
        // The next delivery attempt is one past the stored count, e.g. startId 2 schedules attempt
        // 3.
        int attempt = this.startId + 1;
        ((UploadTask) this.target).scheduler.schedule((DeliveryContext) this.payload, attempt, false);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsCollector collector = (AnalyticsCollector) obj;
        PlayerHandle player = collector.player;
        PeriodQueueTracker tracker = collector.periodTracker;
        // The tracker's resolved period is recomputed from the current player, period list,
        // playing period and timeline before the playing event time is read.
        tracker.resolvedPeriod = PeriodQueueTracker.resolve(player, (PeriodList) tracker.periodList, (PeriodId) tracker.playingPeriod, (MediaTimeline) tracker.timeline);
        EventTimestamp eventTime = collector.playingEventTime();
        PlaybackPosition oldPosition = (PlaybackPosition) this.target;
        PlaybackPosition newPosition = (PlaybackPosition) this.payload;
        int reason = this.startId;
        // The old and new positions travel in the event object together with startId as the
        // reason.
        collector.sendEvent(eventTime, 11, new PositionChangeEvent(eventTime, reason, oldPosition, newPosition));
    }

    @Override
    public final void complete() {
        AlarmCloseService alarmCloseService = (AlarmCloseService) this.target;
        // Click type 0 with the alarm uid tells local click_Alarm_Action receivers which alarm was
        // acted on.
        Intent intent = new Intent("click_Alarm_Action");
        Alarm alarm = (Alarm) this.payload;
        intent.putExtra("alarmUID", alarm.uid);
        intent.putExtra("alarmClickType", 0);
        alarmCloseService.localBroadcaster.sendBroadcast(intent);
        // After the broadcast, this alarm's notification is cancelled and the rest refreshed.
        // stopSelf(startId) then stops the service only if startId is its most recent start
        // request.
        AlarmNotifications.cancelNotification(alarmCloseService, alarm.uid);
        AlarmNotifications.refreshAll();
        alarmCloseService.stopSelf(this.startId);
    }

    @Override
    public final void completeWith(boolean succeeded) {
        int statusCode = AddalarmActivity.STATUS_CODE_EXCEED;
        AddalarmActivity addalarmActivity = (AddalarmActivity) this.target;
        // A failed save does nothing. On success a toast is shown, the repeat days are copied from
        // the intent and the form list is rebuilt.
        if (succeeded) {
            ToastUtils.show(addalarmActivity.getString(R.string.save_success));
            Intent intent = (Intent) this.payload;
            // A missing RepeatArr extra leaves an empty list in repeatArr, never null.
            if (intent.getIntegerArrayListExtra("RepeatArr") != null) {
                LinkedList list = new LinkedList<>(intent.getIntegerArrayListExtra("RepeatArr"));
                addalarmActivity.alarm.repeatArr = list;
            } else {
                addalarmActivity.alarm.repeatArr = new LinkedList<>();
            }
            addalarmActivity.alarm.repeatArr.toString();
            // Both the save flag and the holiday-check value are set before the adapter rebuilds
            // its items, so the rebuilt list is built from them.
            addalarmActivity.saveInProgress = Boolean.TRUE;
            addalarmActivity.alarm.isCheckHoliday = this.startId;
            addalarmActivity.adapter.buildItemList();
            addalarmActivity.adapter.notifyDataSetChanged();
        }
    }
}
