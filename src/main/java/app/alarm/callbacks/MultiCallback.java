/*
 * Bundles many unrelated callbacks into one class: the int kind chosen at construction, plus two
 * untyped references (owner and payload), decide what each interface method does. Each method
 * casts owner and payload to the types its branch needs and works on them directly. The jobs
 * include deleting or marking rows in an event store, reading events with their metadata from
 * SQLite, building video or text track chunk lists, turning player events into playback metrics,
 * starting an alarm's ringing, saving reminders and alarms, and forwarding list and text changes.
 * The methods share no state beyond the three final fields. The caller must pair kind, owner and
 * payload with the interface method it will call, or the casts throw ClassCastException.
 */
package app.alarm.callbacks;

import com.jalnovik.okalarm.R;
import events.AlarmData;

import collect.CapacityMath;
import collect.ImmutableList;
import collect.ImmutableListIterator;
import collect.ImmutableSet;
import collect.Preconditions;

import media.DrmInit;
import media.DrmUuids;
import media.Flags;
import media.Format;
import media.MappedTracks;
import media.MediaPeriodId;
import media.SourceFailure;
import media.TrackGroupInfo;
import media.TrackGroups;

import alarm.ui.AlarmScheduler;
import alarm.ui.AlarmShowServiceReceiver;
import alarm.ui.CompletionNotifier;
import alarm.ui.FailureCallbackConsumer;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.PlaybackMetrics;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.room.RoomDatabase;

import app.core.ForegroundManager;
import app.core.PendingUpdate;
import app.core.VibrationHelper;
import app.alarm.tasks.SqliteEventStoreTask;
import app.remind.RemindConsumer;
import app.remind.RemindRow;
import app.remind.RemindScheduler;
import app.ringtone.select.RingtoneItem;
import app.alarmlist.ActionRunner;
import app.util.MathUtils;
import app.util.NetworkMonitor;
import app.util.PlanSuccessListener;
import app.util.SelectionListener;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.addalarm.AddalarmItemAdapter;
import com.jalnovik.okalarm.addalarm.ShareReceiverActivity;
import com.jalnovik.okalarm.alarmshow.AlarmShowService;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.RemindDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Remind;
import com.jalnovik.okalarm.model.AppModel;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;
import com.jalnovik.okalarm.myInterface.TextChangedInterface;
import com.jalnovik.okalarm.remind.GARemindAdapter$GARemindAdapterCallback;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.android.gms.internal.ads.lG;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import dynamic.module.AlarmNotifications;

import datasource.ContentError;
import datasource.FileLoadError;
import datasource.HttpResponseError;
import datasource.HttpStatusError;
import datasource.NetworkError;

import com.google.gson.reflect.TypeToken;

import alarm.sync.AlarmAdapter;
import alarm.sync.AlarmListFragment;

import model.AlarmItem;

import player.PlaybackEngine;
import player.PlaybackException;
import player.StateEventBuilder;

import analytics.EventBuilder;
import analytics.EventEntry;
import analytics.SessionEntry;
import analytics.SessionManager;
import analytics.StateHolder;
import analytics.Tracker;

import audio.AudioInitError;
import audio.AudioWriteError;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import drm.DrmSessionException;
import drm.KeyError;
import drm.UnsupportedDrmException;

import roomrx.Signal;
import roomrx.TableObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import codec.DecoderError;
import codec.DecoderQueueError;

import errors.PlaybackErrorInfo;

import source.SourcePeriodId;

import selection.ChunkSourceFactory;
import selection.TextChunk;
import selection.VideoChunk;
import selection.VideoConstraints;

import priority.Priority;

import health.ValidationStatus;

import uploader.EventStoreHolder;

import store.EventMetadata;
import store.EventRow;
import store.EventStore;
import store.ProgressListener;
import store.QueryConfig;

import transport.EventPayload;
import transport.EventQuery;

import guard.PlayerEventListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import util.DateUtils;

import common.PlayerHandle;
import common.RepeatScrollTask;

import shift.ShiftTypeToken;

/**
 * Each instance is used through one of these interfaces. Only cancelAlarms, createChunkSources,
 * completeWith, onComplete and valueChange switch on kind; the other methods ignore it and rely on
 * the owner and payload types alone.
 */
public final class MultiCallback implements RequestTool$RequestCompleteBlock,
        CompleteWithNoParamsInterface,
        CompleteInterface,
        TextChangedInterface,
        OneParamInterface,
        PlanSuccessListener,
        SelectionListener,
        FlowableOnSubscribe,
        ChunkSourceFactory,
        PlayerEventListener, ProgressListener {

    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    /**
     * Receiver whose state the chosen branch reads or changes. Its type depends on the method and
     * kind: for example an EventStoreHolder in cancelAlarms, an EventStore in apply, an
     * AlarmShowService in complete, and a Tracker-owning StateHolder in updatePlayerState.
     */
    public final Object owner;
    /**
     * Second argument for the branch, such as an id iterable, a query, a renderer-to-track index
     * array, a callback or a list item. It is cast without any check, so a wrong type only fails
     * when the callback runs.
     */
    public final Object payload;

    /**
     * Stores the three values unchecked. Because the fields are final, one instance always
     * performs the same action.
     */
    public MultiCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }


    /**
     * Both branches return null. Kind 15 deletes the events whose ids are in payload. Every other
     * kind marks each map entry as an invalid payload in the holder's metrics store.
     */
    @Override
    public Object cancelAlarms() {
        switch (this.kind) {
            case 15:
                EventStoreHolder eventStoreHolder = (EventStoreHolder) owner;
                EventStore eventStore = (EventStore) eventStoreHolder.store;
                // getClass serves as a null check here: it throws NullPointerException if the
                // holder's store is null, before any database work starts.
                eventStore.getClass();
                Iterable iterable = (Iterable) payload;
                // The DELETE is only compiled and run when at least one id exists, so an empty
                // iterable leaves the database untouched.
                if (iterable.iterator().hasNext()) {
                    // The IN operand comes from EventStore.toIdList and is joined into the SQL
                    // text. compileStatement(...).execute() then runs it with no bound arguments,
                    // so the whole condition lives in the string.
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable);
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;

            // Reached by any kind other than 15. Payload must then be a HashMap whose keys are
            // Strings and whose values are Integers, because both are cast per entry below.
            default:
                EventStoreHolder eventStoreHolder2 = (EventStoreHolder) owner;
                eventStoreHolder2.getClass();
                Map map = (Map) payload;
                // For each entry, the Integer value is passed as markPayload's first argument and
                // the String key as its third, together with the INVALID_PAYLOD status. An empty
                // map marks nothing.
                Iterator it = ((HashMap) map).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    ((EventStore) eventStoreHolder2.metricsStore).markPayload(((Integer) entry.getValue()).intValue(), ValidationStatus.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * Reads at most config.limit events in three steps. First it takes events of the requested
     * priority. Then it tops up the remaining room with events of the other priorities. Finally it
     * attaches every metadata row stored for the collected ids. The list returned is the same one
     * built here, with rows rewritten in place.
     */
    @Override
    public Object apply(Object sqLiteDatabase) {
        SQLiteDatabase database = (SQLiteDatabase) sqLiteDatabase;
        EventStore eventStore = (EventStore) owner;
        QueryConfig queryConfig = eventStore.config;
        int limit = queryConfig.limit;
        EventQuery eventQuery = (EventQuery) payload;
        // The first query may use the full limit, so the requested priority is always served
        // before any other.
        ArrayList arrayList = eventStore.queryEvents(database, eventQuery, limit);
        // Fill up the remaining limit with events of the other priorities.
        for (Priority priority : Priority.values()) {
            // Skipping the requested priority keeps its events from being fetched a second time.
            if (priority != eventQuery.priority) {
                int size = arrayList.size();
                int remaining = queryConfig.limit - size;
                if (remaining <= 0) {
                    break;
                }
                EventQuery.Builder eventQueryBuilder = EventQuery.create();
                eventQueryBuilder.setType(eventQuery.type);
                if (priority != null) {
                    eventQueryBuilder.priority = priority;
                    // The follow-up query copies the original type and source and changes only the
                    // priority, so top-up events match the same filter.
                    eventQueryBuilder.source = eventQuery.source;
                    arrayList.addAll(eventStore.queryEvents(database, eventQueryBuilder.build(), remaining));
                } else {
                    throw new NullPointerException("Null priority");
                }
            }
        }
        // Maps each event id to the set of metadata pairs read for it.
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder();
        // Builds the selection from the collected row ids, with commas only between ids. Example:
        // ids 4 and 9 give "event_id IN (4,9)".
        sb.append("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((EventRow) arrayList.get(i)).id);
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        String selection = sb.toString();
        // The three requested columns are read back by position below: 0 is the event id, 1 the
        // name and 2 the value.
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection,
                null, null, null, null);
        try {
            // Several metadata rows for one event are gathered into one set, which is created the
            // first time that id appears.
            while (query.moveToNext()) {
                long id = query.getLong(0);
                Set metadata = (Set) hashMap.get(id);
                if (metadata == null) {
                    metadata = new HashSet();
                    hashMap.put(id, metadata);
                }
                metadata.add(new EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        // Second pass over the list. A row with metadata is rebuilt with a payload that includes
        // those pairs. A row without metadata is left as it was.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            EventRow eventRow = (EventRow) listIterator.next();
            if (!hashMap.containsKey(eventRow.id)) {
                continue;
            }
            // The payload is edited through the builder from edit(). Each stored name/value pair
            // is set on it, and build() produces the new payload.
            AlarmData eventBuilder = eventRow.payload.edit();
            long rowId = eventRow.id;
            for (EventMetadata eventMetadata : (Set<EventMetadata>) hashMap.get(rowId)) {
                eventBuilder.set(eventMetadata.name, eventMetadata.value);
            }
            EventPayload event = eventBuilder.build();
            // listIterator.set replaces the row in place, so the list keeps its order and each row
            // keeps its id and priority.
            listIterator.set(new EventRow(rowId, eventRow.priority, event));
        }
        return arrayList;
    }

    /**
     * Returns one chunk per format in mappedTrackInfo, in format order. Kind 13 builds VideoChunks
     * that carry a pixel-limit flag, and every other kind builds TextChunks. A renderer with no
     * formats yields an empty list.
     */
    @Override
    public ImmutableSet createChunkSources(int videoRendererIndex,
                                           MappedTracks mappedTrackInfo,
                                           int[] formatSupport) {
        Object obj = owner;
        Object obj2 = payload;
        switch (this.kind) {
            case 13: {
                // In kind 13 the payload is an int array indexed by renderer index. The value
                // found there is handed unchanged to every VideoChunk.
                int trackIndex = ((int[]) obj2)[videoRendererIndex];
                VideoConstraints constraints = (VideoConstraints) obj;
                int maxWidth = constraints.maxWidth;
                int maxHeight;
                // Smallest pixel count among formats that still fill the maximum viewport.
                int maxPixelCount;
                // The pixel cap is computed only when both viewport dimensions are bounded. The
                // assignment inside the condition is what sets maxHeight. With either side
                // unbounded, every format is treated as within limits.
                if (maxWidth != Integer.MAX_VALUE && (maxHeight = constraints.maxHeight) != Integer.MAX_VALUE) {
                    maxPixelCount = Integer.MAX_VALUE;
                    for (int i = 0; i < mappedTrackInfo.length; i++) {
                        Format format = mappedTrackInfo.formats[i];
                        int trackWidth = format.width;
                        if (trackWidth > 0) {
                            int trackHeight = format.height;
                            if (trackHeight > 0) {
                                int boundHeight;
                                int boundWidth;
                                // When orientation may change and the track's landscape or
                                // portrait shape differs from the viewport's, the bounds swap
                                // sides. Example: a 1920x1080 viewport and a 720x1280 track give
                                // bounds 1080 wide by 1920 high.
                                if (constraints.orientationMayChange && (trackWidth > trackHeight) != (maxWidth > maxHeight)) {
                                    boundHeight = maxWidth;
                                    boundWidth = maxHeight;
                                } else {
                                    boundWidth = maxWidth;
                                    boundHeight = maxHeight;
                                }
                                // Cross-multiplying compares aspect ratios without division. When
                                // scaledWidth >= scaledHeight, the width is the binding side.
                                // Example: a 1280x720 track in 1920x1080 bounds gives 1382400 for
                                // both, so the height is ceilDivide(1382400, 1280) = 1080 and the
                                // bounds become (1920, 1080).
                                int scaledWidth = trackWidth * boundHeight;
                                int scaledHeight = trackHeight * boundWidth;
                                Point bounds;
                                if (scaledWidth >= scaledHeight) {
                                    int height = MathUtils.ceilDivide(scaledHeight, trackWidth);
                                    bounds = new Point(boundWidth, height);
                                } else {
                                    int width = MathUtils.ceilDivide(scaledWidth, trackHeight);
                                    bounds = new Point(width, boundHeight);
                                }
                                int formatWidth = format.width;
                                int pixelCount = formatWidth * trackHeight;
                                // The 0.98 factor counts a format as filling the viewport if it
                                // reaches 98% of both bounds. For bounds (1920, 1080) the
                                // thresholds are 1881 and 1058, so a 1920x1080 format qualifies
                                // and its 2073600 pixels become the cap unless a smaller
                                // qualifying format is found.
                                if (formatWidth >= (int) (bounds.x * 0.98F) && trackHeight >= (int) (bounds.y * 0.98F) && pixelCount < maxPixelCount) {
                                    maxPixelCount = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    maxPixelCount = Integer.MAX_VALUE;
                }
                Preconditions.checkNonnegative(4, "initialCapacity");
                // Starts with four slots and grows through CapacityMath.expandedCapacity whenever
                // count + 1 exceeds the array length. fromArray(count, items) then uses only the
                // first count slots.
                Object[] items = new Object[4];
                int i = 0;
                int count = 0;
                while (i < mappedTrackInfo.length) {
                    int pixelCount = mappedTrackInfo.formats[i].getPixelCount();
                    // A format is within limits when there is no cap, or when its pixel count is
                    // known (not -1) and no larger than the cap. Example: with a cap of 2073600, a
                    // 3840x2160 format with 8294400 pixels gets false, and so does a format of
                    // unknown size.
                    boolean withinMaxPixels = maxPixelCount == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixelCount;
                    int support = formatSupport[i];
                    VideoChunk videoChunk = new VideoChunk(videoRendererIndex, mappedTrackInfo, i, constraints, support, trackIndex, withinMaxPixels);
                    int capacity = CapacityMath.expandedCapacity(items.length, count + 1);
                    if (capacity > items.length) {
                        items = Arrays.copyOf(items, capacity);
                    }
                    items[count] = videoChunk;
                    i++;
                    count++;
                }
                // The list holds exactly mappedTrackInfo.length chunks, in format order.
                return ImmutableList.fromArray(count, items);
            }
            default: {
                ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
                Preconditions.checkNonnegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int i = 0;
                int count = 0;
                while (i < mappedTrackInfo.length) {
                    int support = formatSupport[i];
                    // In the default branch, owner is the shared VideoConstraints and payload is a
                    // String that is given to every TextChunk as its language.
                    VideoConstraints videoConstraints = (VideoConstraints) obj;
                    String trackLanguage = (String) obj2;
                    TextChunk textChunk = new TextChunk(videoRendererIndex, mappedTrackInfo, i, videoConstraints, support, trackLanguage);
                    int capacity = CapacityMath.expandedCapacity(items.length, count + 1);
                    if (capacity > items.length) {
                        items = Arrays.copyOf(items, capacity);
                    }
                    items[count] = textChunk;
                    i++;
                    count++;
                }
                return ImmutableList.fromArray(count, items);
            }
        }
    }

    /**
     * Records a pending format on the tracker, keyed by the session of the event's timeline and
     * period. When the event has no mediaPeriodId, it returns without any change.
     */
    @Override
    public void updateSelection(Object obj) {
        Tracker tracker = (Tracker) obj;
        tracker.getClass();

        EventEntry eventTime = (EventEntry) owner;
        SourcePeriodId mediaPeriodId = eventTime.mediaPeriodId;
        if (mediaPeriodId != null) {
            lG loadData = (lG) payload;
            Format format = (Format) loadData.d;
            // These getClass calls are null checks: a missing format or period throws
            // NullPointerException before the session lookup.
            format.getClass();
            mediaPeriodId.getClass();
            MediaPeriodId timeline = eventTime.timeline;
            // Asks the tracker's session manager for the id of the session covering this timeline
            // and period. The pending update carries that id, so the tracker can later tell which
            // session the format belongs to.
            String sessionId = tracker.sessionManager.getSessionId(timeline, mediaPeriodId);
            PendingUpdate update = new PendingUpdate(format, sessionId, 22, false);
            // Routes by the int read from the payload. Values 0 and 2 both fall through to the
            // video slot, 1 goes to the audio slot and 3 to the text slot. Any other value drops
            // the update. Each slot holds one update, so a newer one replaces an older unreported
            // one.
            int trackType = loadData.a;
            if (trackType != 0) {
                if (trackType == 1) {
                    tracker.pendingAudioFormat = update;
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    tracker.pendingTextFormat = update;
                    return;
                }
            }
            tracker.pendingVideoFormat = update;
        }
    }

    /**
     * Starts ringing for the alarm in payload on the AlarmShowService in owner. In order, it shows
     * the notification, launches the alarm activity, plays the sound, starts vibration, registers
     * receivers once, and schedules a follow-up task after the ring duration.
     */
    @Override
    public void complete() {
        Alarm alarm;
        String str;
        alarm = AlarmShowService.currentAlarm;
        AlarmShowService alarmShowService = (AlarmShowService) owner;
        alarmShowService.getClass();
        alarm = (Alarm) payload;
        // The notification is built for this alarm and shown with the alarm's uid as its
        // identifier argument.
        Notification notification = AlarmNotifications.buildNotification(alarm, alarmShowService, 0);
        NotificationManager service = (NotificationManager) alarmShowService.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmNotifications.showNotification(alarmShowService, alarm.uid, notification, 2);
        KeyguardManager keyguardManager = (KeyguardManager) alarmShowService.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isScreenLocked = keyguardManager.isKeyguardLocked();
        Context appContext = MyApplication.appContext;
        alarmShowService.launchAlarmActivity(alarm);
        float volume = 1.0f;
        // An empty or null criticalAlertVolume plays at full volume 1.0. Otherwise the text is
        // parsed as a float. Text that is not a number throws NumberFormatException here, after
        // the activity launch but before any sound, vibration or receiver registration.
        if (TextUtils.isEmpty(alarm.criticalAlertVolume)) {
            volume = 1.0f;
        } else {
            volume = Float.parseFloat(alarm.criticalAlertVolume);
        }
        // A songSourceType of 0 plays a bundled raw resource looked up by song name, and a lookup
        // result of 0 falls back to the natural_dawn resource. Any other source type plays a file
        // named after the song inside the app's private "ringtone" directory.
        if (alarm.songSourceType == 0) {
            int resId = RingtoneItem.getRawResId(alarm.androidSongName);
            if (resId == 0) {
                resId = R.raw.natural_dawn;
            }
            ForegroundManager.getInstance(MyApplication.appContext).playRaw(resId, volume);
        } else {
            int flag = ShareReceiverActivity.DEFAULT_FLAG;
            File file = new File(alarmShowService.getFilesDir(), "ringtone" + File.separator + alarm.androidSongName);
            ForegroundManager.getInstance(MyApplication.appContext).playFile(file, volume);
        }
        // Any positive vibration value cancels the current vibration first, so patterns never
        // stack. The waveform timings are 0 ms off, 1000 ms on and 500 ms off, and a repeat index
        // of 0 loops them until cancelled.
        if (alarm.vibration > 0) {
            VibrationHelper vibrationHelper = VibrationHelper.getInstance();
            ((Vibrator) vibrationHelper.vibrator).cancel();

            long[] pattern = new long[3];
            pattern[0] = 0;
            pattern[1] = 1000;
            pattern[2] = 500;
            VibrationEffect createWaveform = VibrationEffect.createWaveform(pattern, 0);
            ((Vibrator) vibrationHelper.vibrator).vibrate(createWaveform);
        }
        // The flag keeps the receivers from being registered twice when complete runs again on the
        // same service. The click action goes through LocalBroadcastManager, while screen-off is
        // registered on the service context itself because it is a system broadcast.
        if (!(alarmShowService.receiversRegistered)) {
            alarmShowService.broadcaster = LocalBroadcastManager.getInstance(alarmShowService);
            alarmShowService.alarmReceiver = new AlarmShowServiceReceiver(alarmShowService, 0);
            str = "click_Alarm_Action";
            IntentFilter intentFilter = new IntentFilter(str);
            alarmShowService.broadcaster.registerReceiver(alarmShowService.alarmReceiver, intentFilter);
            alarmShowService.screenReceiver = new AlarmShowServiceReceiver(alarmShowService, 1);
            str = Intent.ACTION_SCREEN_OFF;
            IntentFilter intentFilter2 = new IntentFilter(str);
            alarmShowService.registerReceiver(alarmShowService.screenReceiver, intentFilter2);
            alarmShowService.receiversRegistered = true;
        }
        // The no-argument Handler binds to the calling thread's Looper, so complete must run on a
        // thread that has one.
        Handler handler = new Handler();
        // 900000 ms is 15 minutes. The value is stored on the service and used as the delay before
        // the RepeatScrollTask built with 3 runs on that Handler.
        int ringDurationMs = 900000;
        alarmShowService.ringDurationMs = ringDurationMs;
        handler.postDelayed(new RepeatScrollTask(3, alarmShowService), ringDurationMs);
    }


    /**
     * Kind 2 saves the scheduler's alarm and hands the payload callback to a CompletionNotifier.
     * Kind 6 deletes the list item's alarm, but only on success. Every other kind stores the
     * reminder times, or reports failure straight away.
     */
    @Override
    public void completeWith(boolean success) {
        Alarm alarm;
        switch (this.kind) {
            case 2:
                AlarmScheduler alarmScheduler = (AlarmScheduler) this.owner;
                alarmScheduler.getClass();
                alarmScheduler.saveAlarm(false, true, new CompletionNotifier(
                        (CompleteWithNoParamsInterface) this.payload, 1));
                return;
            case 6:
                AlarmListFragment alarmListFragment = (AlarmListFragment) this.owner;
                alarmListFragment.getClass();
                // A false result, or an item without an alarm, does nothing and calls nothing
                // back.
                if (success) {
                    alarm = ((AlarmItem) this.payload).alarm;
                    if (alarm != null) {
                        alarmListFragment.deleteAlarm(alarm);
                    }
                }
                return;
            default:
                CompleteInterface callback = (CompleteInterface) this.payload;
                RemindScheduler scheduler = (RemindScheduler) this.owner;
                // Failure is passed to the callback at once as completeWith(false), with no
                // database work.
                if (!success) {
                    scheduler.getClass();
                    callback.completeWith(false);
                } else if (scheduler.oldRemind == null) {
                    RemindDAO remindDAO = DatabaseTool.getInstance().remindDAO();
                    Remind remind = new Remind();
                    remind.isEnable = 1;
                    remind.remindType = 1;
                    remind.timeArr = new Gson().toJson(scheduler.timeArr);
                    remind.timeNameArr = new Gson().toJson(scheduler.timeNameArr);
                    // The insert runs on the io scheduler and its result is delivered on the main
                    // thread. RemindConsumer (built with 0 for insert) handles success, and
                    // FailureCallbackConsumer built with 4 receives errors, so the callback hears
                    // back either way.
                    remindDAO.insertRemind(remind).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RemindConsumer(scheduler, callback, 0), new FailureCallbackConsumer(4, callback));
                } else {
                    RemindDAO remindDAO = DatabaseTool.getInstance().remindDAO();
                    // Update path: the existing reminder object is changed in place before the
                    // update is issued. The scheduler's oldRemind therefore holds the new values
                    // even if the update fails. Its remindType and other fields stay as they were.
                    Remind oldRemind = scheduler.oldRemind;
                    oldRemind.isEnable = 1;
                    oldRemind.timeArr = new Gson().toJson(scheduler.timeArr);
                    oldRemind.timeNameArr = new Gson().toJson(scheduler.timeNameArr);
                    // The same threading as the insert applies, with RemindConsumer built with 1
                    // and FailureCallbackConsumer built with 5.
                    remindDAO.update(oldRemind).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RemindConsumer(scheduler, callback, 1), new FailureCallbackConsumer(5, callback));
                }
                return;
        }
    }

    /**
     * Turns one batch of flagged player events into tracker updates. It resolves an event time for
     * each flagged event, updates the sessions, then reports DRM type, any pending error, track
     * format changes, network type changes, playback state changes and session reset. Every report
     * uses one timestamp taken in this call.
     */
    @Override
    public void updatePlayerState(Object object, Flags flags) {
        StateHolder holder = (StateHolder) owner;
        PlayerHandle player = (PlayerHandle) payload;
        Tracker tracker = (Tracker) object;
        SparseArray eventTimes = holder.eventTimes;
        // Copies the holder's event time for every flagged event. The getClass call throws
        // NullPointerException if a flagged event has no recorded time.
        SparseArray events = new SparseArray<>(flags.events.size());
        for (int i = 0; i < flags.events.size(); i++) {
            int event = flags.event(i);
            EventEntry eventTime = (EventEntry) eventTimes.get(event);
            eventTime.getClass();
            events.append(event, eventTime);
        }
        tracker.getClass();
        // An empty flag set skips everything below, including the network and state checks.
        if (flags.events.size() != 0) {
            for (int i = 0; i < flags.events.size(); i++) {
                int event = flags.event(i);
                EventEntry eventTime = (EventEntry) events.get(event);
                eventTime.getClass();
                // For event 0 the manager's timeline is swapped for the event's, and each session
                // is checked against the change. The lock on the manager keeps its session map and
                // current id from changing under another thread that uses the same monitor.
                if (event == 0) {
                    SessionManager sessionManager = tracker.sessionManager;
                    synchronized (sessionManager) {
                        sessionManager.listener.getClass();
                        MediaPeriodId previousTimeline = sessionManager.currentTimeline;
                        sessionManager.currentTimeline = eventTime.timeline;
                        Iterator it = sessionManager.sessions.values().iterator();
                        while (it.hasNext()) {
                            SessionEntry session = (SessionEntry) it.next();
                            // A session survives only if it resolves onto the new timeline and is
                            // not finished at this event time. Any other session is removed from
                            // the map.
                            if (session.tryResolveTimeline(previousTimeline, sessionManager.currentTimeline) && !session.isFinishedAt(eventTime)) {
                                continue;
                            }
                            it.remove();
                            if (session.isCreated) {
                                // A removed session that is the current one is cleared before the
                                // listener hears that it finished. Sessions never created are
                                // dropped without notice.
                                if (session.sessionId.equals(sessionManager.currentSessionId)) {
                                    sessionManager.clearCurrentSession(session);
                                }
                                sessionManager.listener.onSessionFinished(eventTime, session.sessionId);
                            }
                        }
                        // After pruning, the current session is chosen again from this event time.
                        sessionManager.updateCurrentSession(eventTime);
                    }
                } else if (event == 11) {
                    SessionManager sessionManager = tracker.sessionManager;
                    int discontinuityReason = tracker.discontinuityReason;
                    synchronized (sessionManager) {
                        sessionManager.listener.getClass();
                        // A discontinuity reason of 0 counts as an automatic transition. For event
                        // 11, only sessions finished at this event time are removed, and the same
                        // clear-then-notify order applies.
                        int automaticTransition = discontinuityReason == 0 ? 1 : 0;
                        Iterator it = sessionManager.sessions.values().iterator();
                        while (it.hasNext()) {
                            SessionEntry session = (SessionEntry) it.next();
                            if (session.isFinishedAt(eventTime)) {
                                it.remove();
                                if (session.isCreated) {
                                    boolean equals = session.sessionId.equals(sessionManager.currentSessionId);
                                    if (automaticTransition != 0 && equals) {
                                        boolean active = session.isActive;
                                    }
                                    if (equals) {
                                        sessionManager.clearCurrentSession(session);
                                    }
                                    sessionManager.listener.onSessionFinished(eventTime, session.sessionId);
                                }
                            }
                        }
                        sessionManager.updateCurrentSession(eventTime);
                    }
                } else {
                    // Any other event only updates the sessions from its event time.
                    tracker.sessionManager.updateSessions(eventTime);
                }
            }
            // Each report below measures time since creation from this single reading, as
            // realtimeMs - startTimeMs, so events from one batch share a timestamp.
            long realtimeMs = SystemClock.elapsedRealtime();
            // Event 0 refreshes the timeline metadata, but only while a metrics builder exists.
            if (flags.events.get(0)) {
                EventEntry eventTime = (EventEntry) events.get(0);
                eventTime.getClass();
                if (tracker.metricsBuilder != null) {
                    tracker.updateTimelineMetadata(eventTime.timeline, eventTime.mediaPeriodId);
                }
            }
            // On event 2, the search walks the selected formats of every track group in order and
            // keeps the first non-null DRM init data. The labelled break leaves both loops at
            // once.
            if (flags.events.get(2) && tracker.metricsBuilder != null) {
                PlaybackEngine engine = (PlaybackEngine) player;
                engine.verifyApplicationThread();
                ImmutableListIterator groups = engine.playbackInfo.trackSelectorResult.tracks.groups.listIterator(0);
                // First DRM init data among the selected formats.
                DrmInit drmInitData;
                search:
                while (true) {
                    if (!groups.hasNext()) {
                        drmInitData = null;
                        break;
                    }
                    TrackGroupInfo group = (TrackGroupInfo) groups.next();
                    for (int i = 0; i < group.length; i++) {
                        if (group.selected[i]) {
                            drmInitData = group.group.formats[i].drmInitData;
                            if (drmInitData != null) {
                                break search;
                            }
                        }
                    }
                }

                // Takes the first scheme whose UUID matches one of the three known constants. The
                // first two checked give 3 and 2, and CLEARKEY_UUID gives 6. Unmatched schemes are
                // skipped, and 1 is used when none match. Example: schemes [unmatched, CLEARKEY]
                // reach i = 1 and set 6.
                if (drmInitData != null) {
                    PlaybackMetrics.Builder metricsBuilder = tracker.metricsBuilder;
                    int sdkInt = MathUtils.SDK_INT;
                    PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) metricsBuilder;
                    int i = 0;
                    while (true) {
                        int drmType;
                        if (i < drmInitData.schemeDataCount) {
                            UUID uuid = drmInitData.schemeDatas[i].uuid;
                            if (uuid.equals(DrmUuids.WIDEVINE_UUID)) {
                                drmType = 3;
                            } else if (uuid.equals(DrmUuids.PLAYREADY_UUID)) {
                                drmType = 2;
                            } else {
                                if (!uuid.equals(DrmUuids.CLEARKEY_UUID)) {
                                    i++;
                                    continue;
                                }
                                drmType = 6;
                            }
                        } else {
                            drmType = 1;
                        }
                        StateEventBuilder.setDrmType(builder, drmType);
                        break;
                    }
                }
            }
            // Event 1011 adds one to the tracker's audio underrun count.
            if (flags.events.get(1011)) {
                tracker.audioUnderruns++;
            }
            // A pending error is sorted into an error code and sub-code, reported once, then
            // cleared. Code 1001 is settled before the cause is read. Otherwise IOException causes
            // are sorted by class, and other causes by renderer support and then by class.
            PlaybackException playbackException = tracker.pendingPlayerError;
            if (playbackException != null) {
                // When ioErrorType is 4, a ContentError or SourceFailure cause is reported as 10;
                // otherwise it is reported as 11.
                int isManifestError = tracker.ioErrorType == 4 ? 1 : 0;
                int errorCode = playbackException.errorCode;
                PlaybackErrorInfo errorInfo;
                if (errorCode == 1001) {
                    errorInfo = new PlaybackErrorInfo(20, 0);
                } else {
                    int isRendererError;
                    if (playbackException.type == 1) {
                        isRendererError = 1;
                    } else {
                        isRendererError = 0;
                    }
                    int rendererSupport = playbackException.rendererFormatSupport;
                    Throwable cause = playbackException.getCause();
                    // A pending error with no cause throws NullPointerException here, and the
                    // error stays pending because clearing happens only after reporting.
                    cause.getClass();
                    // The IO checks run in order. HttpResponseError gives 5 with its response
                    // code. ContentError or SourceFailure gives 10 or 11. HttpStatusError or
                    // NetworkError is sorted by network state. After that come error code 1002,
                    // DRM session errors and file-not-found, and everything else gives 9.
                    if (cause instanceof IOException) {
                        if (cause instanceof HttpResponseError) {
                            HttpResponseError responseError = (HttpResponseError) cause;
                            errorInfo = new PlaybackErrorInfo(5, responseError.responseCode);
                        } else if (!(cause instanceof ContentError) && !(cause instanceof SourceFailure)) {
                            boolean isHttpError = cause instanceof HttpStatusError;
                            if (!isHttpError && !(cause instanceof NetworkError)) {
                                if (errorCode == 1002) {
                                    errorInfo = new PlaybackErrorInfo(21, 0);
                                } else if (cause instanceof DrmSessionException) {
                                    Throwable drmCause = cause.getCause();
                                    drmCause.getClass();
                                    int sdkInt = MathUtils.SDK_INT;
                                    // The SDK checks guard each platform exception class by the
                                    // API level that introduced it. A DRM state exception's
                                    // diagnostic info is turned into a code and mapped: 6002→24,
                                    // 6003→28, 6004→25, 6005→26, anything else →27. The diagnostic
                                    // code is kept as the sub-code.
                                    if (sdkInt >= 21 && drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        int diagnosticCode = MathUtils.errorCodeFromDiagnosticsInfo(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                        int drmErrorCode;
                                        switch (MathUtils.errorCodeForMediaDrmErrorCode(diagnosticCode)) {
                                            case 6002:
                                                drmErrorCode = 24;
                                                break;
                                            case 6003:
                                                drmErrorCode = 28;
                                                break;
                                            case 6004:
                                                drmErrorCode = 25;
                                                break;
                                            case 6005:
                                                drmErrorCode = 26;
                                                break;
                                            default:
                                                drmErrorCode = 27;
                                                break;
                                        }
                                        errorInfo = new PlaybackErrorInfo(drmErrorCode, diagnosticCode);
                                    } else if (sdkInt >= 23 && drmCause instanceof MediaDrmResetException) {
                                        errorInfo = new PlaybackErrorInfo(27, 0);
                                    } else if (sdkInt >= 18 && drmCause instanceof NotProvisionedException) {
                                        errorInfo = new PlaybackErrorInfo(24, 0);
                                    } else if (sdkInt >= 18 && drmCause instanceof DeniedByServerException) {
                                        errorInfo = new PlaybackErrorInfo(29, 0);
                                    } else if (drmCause instanceof UnsupportedDrmException) {
                                        errorInfo = new PlaybackErrorInfo(23, 0);
                                    } else if (drmCause instanceof KeyError) {
                                        errorInfo = new PlaybackErrorInfo(28, 0);
                                    } else {
                                        errorInfo = new PlaybackErrorInfo(30, 0);
                                    }
                                } else if (cause instanceof FileLoadError && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable notFound = cause.getCause();
                                    notFound.getClass();
                                    Throwable rootCause = notFound.getCause();
                                    if (MathUtils.SDK_INT >= 21 && rootCause instanceof ErrnoException
                                            && ((ErrnoException) rootCause).errno == OsConstants.EACCES) {
                                        errorInfo = new PlaybackErrorInfo(32, 0);
                                    } else {
                                        errorInfo = new PlaybackErrorInfo(31, 0);
                                    }
                                } else {
                                    errorInfo = new PlaybackErrorInfo(9, 0);
                                }
                            } else if (NetworkMonitor.getInstance(tracker.context).getNetworkType() == 1) {
                                errorInfo = new PlaybackErrorInfo(3, 0);
                            } else {
                                Throwable networkCause = cause.getCause();
                                if (networkCause instanceof UnknownHostException) {
                                    errorInfo = new PlaybackErrorInfo(6, 0);
                                } else if (networkCause instanceof SocketTimeoutException) {
                                    errorInfo = new PlaybackErrorInfo(7, 0);
                                } else if (isHttpError && ((HttpStatusError) cause).type == 1) {
                                    errorInfo = new PlaybackErrorInfo(4, 0);
                                } else {
                                    errorInfo = new PlaybackErrorInfo(8, 0);
                                }
                            }
                        } else {
                            errorInfo = new PlaybackErrorInfo(isManifestError != 0 ? 10 : 11, 0);
                        }
                    } else {
                        // Non-IO causes: a renderer error (type 1) with format support 0 or 1
                        // gives 35, support 3 gives 15, and support 2 gives 23. Otherwise decoder,
                        // out-of-memory, audio and crypto failures are sorted by class, and
                        // anything left gives 22.
                        int drmErrorCode = 24;
                        if (isRendererError != 0 && (rendererSupport == 0 || rendererSupport == 1)) {
                            errorInfo = new PlaybackErrorInfo(35, 0);
                        } else if (isRendererError != 0 && rendererSupport == 3) {
                            errorInfo = new PlaybackErrorInfo(15, 0);
                        } else if (isRendererError != 0 && rendererSupport == 2) {
                            errorInfo = new PlaybackErrorInfo(23, 0);
                        } else if (cause instanceof DecoderQueueError) {
                            // Decoder failures take their sub-code from the diagnostic info, the
                            // same way the DRM state branch does.
                            int subErrorCode = MathUtils.errorCodeFromDiagnosticsInfo(((DecoderQueueError) cause).diagnosticInfo);
                            errorInfo = new PlaybackErrorInfo(13, subErrorCode);
                        } else if (cause instanceof DecoderError) {
                            int subErrorCode = MathUtils.errorCodeFromDiagnosticsInfo(((DecoderError) cause).diagnosticInfo);
                            errorInfo = new PlaybackErrorInfo(14, subErrorCode);
                        } else if (cause instanceof OutOfMemoryError) {
                            errorInfo = new PlaybackErrorInfo(14, 0);
                        } else if (cause instanceof AudioInitError) {
                            AudioInitError audioInitError = (AudioInitError) cause;
                            errorInfo = new PlaybackErrorInfo(17, audioInitError.audioTrackState);
                        } else if (cause instanceof AudioWriteError) {
                            AudioWriteError audioWriteError = (AudioWriteError) cause;
                            errorInfo = new PlaybackErrorInfo(18, audioWriteError.errorCode);
                        } else if (MathUtils.SDK_INT >= 16 && cause instanceof MediaCodec.CryptoException) {
                            int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                            // Maps the crypto error like the DRM state branch. For 6002 the preset
                            // 24 stays, because that case only breaks. Example: a mapped 6003
                            // reports 28, with the raw crypto code as the sub-code.
                            switch (MathUtils.errorCodeForMediaDrmErrorCode(cryptoErrorCode)) {
                                case 6002:
                                    break;
                                case 6003:
                                    drmErrorCode = 28;
                                    break;
                                case 6004:
                                    drmErrorCode = 25;
                                    break;
                                case 6005:
                                    drmErrorCode = 26;
                                    break;
                                default:
                                    drmErrorCode = 27;
                                    break;
                            }
                            errorInfo = new PlaybackErrorInfo(drmErrorCode, cryptoErrorCode);
                        } else {
                            errorInfo = new PlaybackErrorInfo(22, 0);
                        }
                    }
                }
                tracker.playbackSession.reportPlaybackErrorEvent(EventBuilder.newErrorEventBuilder()
                        .setTimeSinceCreatedMillis(realtimeMs - tracker.startTimeMs)
                        .setErrorCode(errorInfo.errorCode)
                        .setSubErrorCode(errorInfo.subErrorCode)
                        .setException(playbackException).build());
                // Clearing the pending error keeps the next batch from reporting the same failure
                // again.
                tracker.reportedEventsForCurrentSession = true;
                tracker.pendingPlayerError = null;
            }

            SparseBooleanArray flagEvents = flags.events;
            int newState = 2;
            // On event 2, if the engine supports at least one of the three track types, each
            // unsupported type with a current format has that format cleared and reported as null.
            // If no type is supported, nothing is cleared.
            if (flagEvents.get(2)) {
                PlaybackEngine engine = (PlaybackEngine) player;
                engine.verifyApplicationThread();
                TrackGroups tracks = engine.playbackInfo.trackSelectorResult.tracks;
                boolean hasVideo = tracks.isTypeSupported(2);
                boolean hasAudio = tracks.isTypeSupported(1);
                boolean hasText = tracks.isTypeSupported(3);
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !MathUtils.areEqual(tracker.currentVideoFormat, null)) {
                        int firstFormat = tracker.currentVideoFormat == null ? 1 : 0;
                        tracker.currentVideoFormat = null;
                        newState = 2;
                        tracker.reportTrackChange(1, realtimeMs, null, firstFormat);
                    }
                    if (!hasAudio && !MathUtils.areEqual(tracker.currentAudioFormat, null)) {
                        int firstFormat = tracker.currentAudioFormat == null ? 1 : 0;
                        tracker.currentAudioFormat = null;
                        tracker.reportTrackChange(0, realtimeMs, null, firstFormat);
                    }
                    if (!hasText && !MathUtils.areEqual(tracker.currentTextFormat, null)) {
                        int firstFormat = tracker.currentTextFormat == null ? 1 : 0;
                        tracker.currentTextFormat = null;
                        tracker.reportTrackChange(2, realtimeMs, null, firstFormat);
                    }
                }
            }

            // A pending video format is applied only when canReportPending accepts it and its
            // height is known. With a height of -1 it stays pending for a later batch. A change is
            // reported only when it differs from the current format.
            if (tracker.canReportPending(tracker.pendingVideoFormat)) {
                Format videoFormat = (Format) tracker.pendingVideoFormat.value;
                if (videoFormat.height != -1) {
                    if (!MathUtils.areEqual(tracker.currentVideoFormat, videoFormat)) {
                        int firstFormat = tracker.currentVideoFormat == null ? 1 : 0;
                        tracker.currentVideoFormat = videoFormat;
                        tracker.reportTrackChange(1, realtimeMs, videoFormat, firstFormat);
                    }
                    tracker.pendingVideoFormat = null;
                }
            }

            // Audio and text pending formats follow the same rule without the height check, and
            // they are cleared after being checked even when equal to the current format.
            if (tracker.canReportPending(tracker.pendingAudioFormat)) {
                Format audioFormat = (Format) tracker.pendingAudioFormat.value;
                if (!MathUtils.areEqual(tracker.currentAudioFormat, audioFormat)) {
                    int firstFormat = tracker.currentAudioFormat == null ? 1 : 0;
                    tracker.currentAudioFormat = audioFormat;
                    tracker.reportTrackChange(0, realtimeMs, audioFormat, firstFormat);
                }
                tracker.pendingAudioFormat = null;
            }

            if (tracker.canReportPending(tracker.pendingTextFormat)) {
                Format textFormat = (Format) tracker.pendingTextFormat.value;
                if (!MathUtils.areEqual(tracker.currentTextFormat, textFormat)) {
                    int firstFormat = tracker.currentTextFormat == null ? 1 : 0;
                    tracker.currentTextFormat = textFormat;
                    tracker.reportTrackChange(2, realtimeMs, textFormat, firstFormat);
                }
                tracker.pendingTextFormat = null;
            }

            int networkType;
            // Maps the monitor's network type to the metrics value. Example: 1 maps to 9. Values
            // 6, 8 and any unlisted value map to 1.
            switch (NetworkMonitor.getInstance(tracker.context).getNetworkType()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 6:
                default:
                    networkType = 1;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
            }
            // A network event is sent only when the mapped type changes, so repeated batches on
            // the same network send nothing.
            if (networkType != tracker.networkType) {
                tracker.networkType = networkType;
                tracker.playbackSession.reportNetworkEvent(EventBuilder.newNetworkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(realtimeMs - tracker.startTimeMs).build());
            }
            PlaybackEngine engine = (PlaybackEngine) player;
            engine.verifyApplicationThread();
            // Seeking is cleared whenever the engine state is not 2. The fatal-error flag is
            // cleared when the engine has no error, and set only when an error exists and event 10
            // is in this batch.
            if (engine.playbackInfo.playbackState != 2) {
                tracker.isSeeking = false;
            }
            engine.verifyApplicationThread();
            if (engine.playbackInfo.playbackError == null) {
                tracker.hasFatalError = false;
            } else if (flags.events.get(10)) {
                tracker.hasFatalError = true;
            }
            engine.verifyApplicationThread();
            // The state is chosen by priority: seeking gives 5, fatal error 13, engine state 4
            // gives 11. Engine state 2 gives 7, 10 or 6 unless the tracker's state is 0 or 2, in
            // which case it keeps 2. Engine state 3 gives 4, 9 or 3. Engine state 1 gives 12
            // unless the tracker's state is 0. Any other case keeps the previous state.
            int playbackState = engine.playbackInfo.playbackState;
            if (tracker.isSeeking) {
                newState = 5;
            } else if (tracker.hasFatalError) {
                newState = 13;
            } else if (playbackState == 4) {
                newState = 11;
            } else if (playbackState == 2) {
                int currentState = tracker.playbackState;
                if (currentState != 0 && currentState != 2) {
                    if (!engine.getPlayWhenReady()) {
                        newState = 7;
                    } else {
                        engine.verifyApplicationThread();
                        if (engine.playbackInfo.suppressionReason != 0) {
                            newState = 10;
                        } else {
                            newState = 6;
                        }
                    }
                }
            } else {
                newState = 3;
                if (playbackState == 3) {
                    if (!engine.getPlayWhenReady()) {
                        newState = 4;
                    } else {
                        engine.verifyApplicationThread();
                        if (engine.playbackInfo.suppressionReason != 0) {
                            newState = 9;
                        }
                    }
                } else if (playbackState == 1 && tracker.playbackState != 0) {
                    newState = 12;
                } else {
                    newState = tracker.playbackState;
                }
            }
            // A state event is sent only on change. Sending it also marks the session as having
            // reported events.
            if (tracker.playbackState != newState) {
                tracker.playbackState = newState;
                tracker.reportedEventsForCurrentSession = true;
                tracker.playbackSession.reportPlaybackStateEvent(StateEventBuilder.newStateEventBuilder().setState(tracker.playbackState).setTimeSinceCreatedMillis(realtimeMs - tracker.startTimeMs).build());
            }
            // Event 1028 clears the current session and then removes every session, telling the
            // listener about each created one. The listener is null-checked here before it is
            // called.
            if (flags.events.get(1028)) {
                SessionManager sessionManager = tracker.sessionManager;
                EventEntry eventTime = (EventEntry) events.get(1028);
                eventTime.getClass();
                synchronized (sessionManager) {
                    String currentSessionId = sessionManager.currentSessionId;
                    if (currentSessionId != null) {
                        SessionEntry currentSession = (SessionEntry) sessionManager.sessions.get(currentSessionId);
                        currentSession.getClass();
                        sessionManager.clearCurrentSession(currentSession);
                    }
                    Iterator it = sessionManager.sessions.values().iterator();
                    while (it.hasNext()) {
                        SessionEntry session = (SessionEntry) it.next();
                        it.remove();
                        if (session.isCreated) {
                            Tracker listener = sessionManager.listener;
                            if (listener != null) {
                                listener.onSessionFinished(eventTime, session.sessionId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 0 parses a JSON reply into version fields on the owner. Every other kind stores the
     * returned string as the editor's alarm id. In both branches a non-null error reports failure
     * and skips parsing, even if JSON was also supplied.
     */
    @Override
    public void onComplete(com.google.gson.JsonElement jsonElement, String error) {
        DialogResultHandler callback;
        switch (this.kind) {
            case 0:
                ShiftTypeToken versionInfo = (ShiftTypeToken) this.owner;
                versionInfo.getClass();
                callback = (DialogResultHandler) this.payload;
                if (error != null) {
                    callback.completeWith(false);
                    return;
                }
                Gson gson = new Gson();
                // The element is turned into text and parsed again as AppModel. For a
                // non-primitive class Primitives.wrap returns that class, so the cast only checks
                // the type. A null element becomes the text "null", which Gson parses to null, so
                // the field copies below then throw NullPointerException.
                Object instance = gson.fromJson(String.valueOf(jsonElement), TypeToken.get(AppModel.class));
                AppModel appModel = (AppModel) Primitives.wrap(AppModel.class).cast(instance);
                versionInfo.versionCode = appModel.versionCode;
                versionInfo.versionName = appModel.versionName;
                versionInfo.releaseNotes = appModel.releaseNotes;
                // Success is reported only after all three version fields are copied, so the
                // callback always sees the updated values.
                callback.completeWith(true);
                return;
            default:
                AlarmEditor editor = (AlarmEditor) this.owner;
                editor.getClass();
                CompleteInterface completeCallback = (CompleteInterface) this.payload;
                if (error != null) {
                    completeCallback.completeWith(false);
                    // Besides reporting failure, the error path shows the generic error string
                    // from app resources.
                    DateUtils.showMessage(MyApplication.appContext.getString(R.string.error_generic));
                    return;
                }
                jsonElement.toString();
                // The reply is read as a single string and stored as alarmId before success is
                // reported, so the callback already sees the id set.
                editor.alarmId = jsonElement.getAsString();
                completeCallback.completeWith(true);
                return;
        }
    }

    /**
     * Registers a table observer for the table names in owner on the database in payload, then
     * emits one initial signal so subscribers act once before any change arrives. Disposing the
     * subscription runs the ActionRunner built from that database and observer.
     */
    @Override
    public void subscribe(FlowableEmitter emitter) {
        TableObserver tableObserver = new TableObserver(((String[]) this.owner), emitter);
        // If the subscriber cancelled before this point, no observer is added and no disposable is
        // set.
        if (!emitter.isCancelled()) {
            RoomDatabase database = (RoomDatabase) this.payload;
            database.getInvalidationTracker().addObserver(tableObserver);
            emitter.setDisposable(Disposable.fromAction(new ActionRunner(3, database, tableObserver)));
        }

        // The second cancellation check keeps the initial signal from reaching a subscriber that
        // cancelled during registration.
        if (!emitter.isCancelled()) {
            emitter.onNext(Signal.VALUE);
        }
    }

    /**
     * Writes the new text into the alarm's shiftArr at the index held in payload, then refreshes
     * the whole adapter so every row redraws.
     */
    @Override
    public void textDidChanged(String str) {
        AddalarmItemAdapter adapter = (AddalarmItemAdapter) this.owner;
        adapter.alarm.shiftArr.set(((Integer) this.payload).intValue(), str);
        adapter.notifyDataSetChanged();
    }

    /**
     * Kind 5 sets the list item's alarm enabled or disabled through a new AlarmEditor, and passes
     * a SqliteEventStoreTask built with the adapter, the value, the item and 3. Any other kind
     * forwards the value and payload row to the callback held by the owner's fragmentRef.
     */
    @Override
    public void valueChange(Object obj) {
        int kind = this.kind;
        Boolean bool = (Boolean) obj;
        switch (kind) {
            case 5:
                AlarmAdapter alarmAdapter = (AlarmAdapter) this.owner;
                alarmAdapter.getClass();
                // booleanValue() unboxes here, so a null value throws NullPointerException in this
                // branch. The default branch passes the Boolean through unchanged.
                new AlarmEditor().setAlarmEnabled(bool.booleanValue(), ((AlarmItem) this.payload).alarm, new SqliteEventStoreTask(alarmAdapter, bool, (AlarmItem) this.payload, 3));
                return;
            default:
                ((GARemindAdapter$GARemindAdapterCallback) ((MyCenterAdapter) this.owner).fragmentRef.get()).switchClick(
                        bool, (RemindRow) this.payload);
                return;
        }
    }
}
