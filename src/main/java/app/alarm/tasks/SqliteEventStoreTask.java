/*
 * Bundles several callback jobs into one class, picking the behavior from an int type and three
 * untyped Object fields whose roles change per type. persistEvent writes an event inside a store
 * transaction by running a type-8 copy through apply, then asks the scheduler to schedule its
 * transport context. Otherwise apply reads stored events (type 9) or builds a dropped-event
 * metrics snapshot (other types). completeWith continues alarm, plan, boot and reminder flows once
 * an earlier step reports success or failure, and valueChange posts an alarm switch request to the
 * server.
 */
package app.alarm.tasks;

import com.jalnovik.okalarm.R;
import util.DateUtils;

import model.AlarmItem;
import alarm.ui.AlarmTaskCallback;
import alarm.ui.AlarmTaskConsumer;
import alarm.ui.ErrorHandler;

import app.alarmlist.ActionRunner;
import app.alarmlist.DateCallback;
import app.alarmlist.PlanFragment;
import app.core.PreferenceStore;
import app.network.RequestHelper;
import app.remind.CompleteForwarder;
import app.remind.RemindScheduler;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import builders.EventInfoBuilder;

import collect.EventMetrics;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.alarmshow.boot.LockedBootService;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

import dynamic.module.AlarmNotifications;

import encoding.EncodingType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import locking.StoreCallback;

import metrics.DroppedEvent;
import metrics.DroppedEventSet;
import metrics.EventDropReason;
import metrics.EventState;
import metrics.MetricsSnapshot;
import metrics.StorageMetrics;
import metrics.StorageSnapshot;

import persistence.EventStoreConfig;
import persistence.PersistedEvent;
import persistence.SqliteEventStore;
import persistence.StoreOperation;
import persistence.UploadTimeReader;

import priority.PriorityMapper;

import scheduling.StoreHolder;


import transport.EventInfo;
import transport.EventPayload;
import transport.TransportContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class SqliteEventStoreTask
implements CompleteInterface,
OneParamInterface,
StoreCallback,
StoreOperation {
    /**
     * Chooses the branch taken by apply and completeWith. Each caller must fill owner, input and
     * extra with the types that branch casts them to, or a ClassCastException follows.
     */
    public final int type;
    public final Object input;
    public final Object owner;
    public final Object extra;

    public SqliteEventStoreTask(Object owner, Object input, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    /**
     * Builds the type-4 form used when an edited alarm is saved: completeWith updates the alarm
     * under the editor's alarmId and counts down the latch whatever the outcome.
     */
    public SqliteEventStoreTask(Alarm alarm, AlarmEditor alarmEditor, CountDownLatch countDownLatch) {
        this.type = 4;
        this.input = alarm;
        this.owner = alarmEditor;
        this.extra = countDownLatch;
    }

    @Override
    public Object persistEvent() {
        // Here owner must be a StoreHolder, input the TransportContext and extra the EventInfo.
        StoreHolder storeHolder = (StoreHolder)this.owner;
        SqliteEventStore store = (SqliteEventStore)storeHolder.store;
        TransportContext transportContext = (TransportContext)this.input;
        EventInfo eventInfo = (EventInfo)this.extra;
        if (Log.isLoggable("TRuntime.".concat("SQLiteEventStore"), 3)) {
            new StringBuilder("Storing event with priority=").append(transportContext.priority);
        }
        // The new task swaps the last two roles, so case 8 of apply finds the EventInfo in input
        // and the TransportContext in extra. Its argument there is cast to SQLiteDatabase.
        Object object = store.runInTransaction(new SqliteEventStoreTask(store, eventInfo, transportContext, 8));
        ((Long)object).longValue();
        // Runs even when the insert returned -1 for a full store, since the returned id is unboxed
        // above but not used.
        storeHolder.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public Object apply(Object object) {
        // Type 8 writes, type 9 reads events and every other type builds metrics; the argument is
        // a database for 8 and a cursor otherwise.
        switch (this.type) {
            case 8: {
                SQLiteDatabase database = (SQLiteDatabase)object;
                SqliteEventStore store = (SqliteEventStore)this.owner;
                // Current database size is page_size times page_count, e.g. 4096-byte pages times
                // 250 pages gives 1,024,000 bytes.
                long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long size = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                EventStoreConfig config = store.config;
                long maxSize = config.maxStorageSizeBytes;
                EventInfo eventInfo = (EventInfo)this.input;
                String transportName = eventInfo.transportName;
                // At or over the configured limit nothing is inserted: one drop is recorded as
                // CACHE_FULL for this transport and -1 is returned. For example, 1,024,000 bytes
                // against a 1,000,000-byte limit is dropped.
                if (size >= maxSize) {
                    store.recordDroppedEvent(1L, EventDropReason.CACHE_FULL, transportName);
                    return -1L;
                }
                TransportContext transportContext = (TransportContext)this.extra;
                // Reuses the row id of a matching transport context. Only when none exists is a
                // row inserted, with next_request_ms 0 and extras stored as Base64 text only when
                // present.
                Long storedId = SqliteEventStore.getTransportContextId(database, transportContext);
                long contextId;
                if (storedId != null) {
                    contextId = storedId;
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transportContext.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapper.toValue(transportContext.priority)));
                    contentValues.put("next_request_ms", Integer.valueOf(0));
                    byte[] extras = transportContext.extras;
                    if (extras != null) {
                        contentValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    contextId = database.insert("transport_contexts", null, contentValues);
                }
                EventPayload eventPayload = eventInfo.payload;
                byte[] bytes = eventPayload.bytes;
                int maxBlobSize = config.maxBlobSizeBytes;
                // A payload of exactly maxBlobSizeBytes still counts as inline. Larger payloads
                // leave an empty blob in the events row and are written to event_payloads after
                // the events row exists, since the chunks need its id.
                boolean inline = bytes.length <= maxBlobSize;
                ContentValues contentValues = new ContentValues();
                contentValues.put("context_id", Long.valueOf(contextId));
                contentValues.put("transport_name", transportName);
                contentValues.put("timestamp_ms", Long.valueOf(eventInfo.eventMillis));
                contentValues.put("uptime_ms", Long.valueOf(eventInfo.uptimeMillis));
                contentValues.put("payload_encoding", eventPayload.encoding.name);
                contentValues.put("code", eventInfo.code);
                contentValues.put("num_attempts", Integer.valueOf(0));
                contentValues.put("inline", Boolean.valueOf(inline));
                contentValues.put("payload", inline ? bytes : new byte[0]);
                long eventId = database.insert("events", null, contentValues);
                if (!inline) {
                    // Payloads above the blob limit are stored in numbered chunks.
                    int chunkCount = (int)Math.ceil((double)bytes.length / maxBlobSize);
                    for (int sequence = 1; sequence <= chunkCount; sequence++) {
                        // For 2500 bytes and a 1000-byte limit, chunkCount is ceil(2.5) = 3 and
                        // the slices are bytes 0-999, 1000-1999 and 2000-2499, with sequence
                        // numbers 1 to 3. Math.min keeps the last slice inside the array.
                        byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequence));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes its own event_metadata row linked by the new event
                // id.
                for (Iterator iterator = Collections.unmodifiableMap(eventInfo.metadata).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", (String)entry.getKey());
                    metadataValues.put("value", (String)entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                // This id is the value persistEvent receives as a Long.
                return eventId;
            }
            case 9: {
                Cursor cursor = (Cursor)object;
                SqliteEventStore store = (SqliteEventStore)this.owner;
                // Columns are read by position: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
                // encoding name, 5 inline blob, 6 code, 7 inline flag. Each row appends one
                // PersistedEvent to the ArrayList in input, tied to the TransportContext in extra.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventInfoBuilder builder = new EventInfoBuilder(8);
                    builder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A null transport name aborts the whole read with a NullPointerException,
                    // leaving rows already added in the list.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = transportName;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the store's DEFAULT_ENCODING.
                        EncodingType encodingType = encodingName == null ? SqliteEventStore.DEFAULT_ENCODING : new EncodingType(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new EventPayload(encodingType, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        EncodingType encodingType = encodingName == null ? SqliteEventStore.DEFAULT_ENCODING : new EncodingType(encodingName);
                        // Chunked payloads are fetched ordered by sequence_num, so concatenation
                        // restores the original byte order.
                        Cursor payloadCursor = store.getDatabase()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList<byte[]> chunks = new ArrayList<>();
                            int totalLength = 0;
                            while (payloadCursor.moveToNext()) {
                                byte[] chunk = payloadCursor.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            // The target array is sized from the summed chunk lengths, then filled
                            // in order. For example, chunks of 1000, 1000 and 500 bytes land at
                            // offsets 0, 1000 and 2000 of a 2500-byte array.
                            bytes = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = chunks.get(index);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // Closing in finally releases the payload cursor even if reading a
                            // blob fails.
                            payloadCursor.close();
                        }
                        builder.payload = new EventPayload(encodingType, bytes);
                    }
                    // A NULL code column leaves the builder's code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    EventInfo eventInfo = builder.build();
                    TransportContext transportContext = (TransportContext)this.extra;
                    PersistedEvent persistedEvent = new PersistedEvent(eventId, transportContext, eventInfo);
                    ((ArrayList)this.input).add(persistedEvent);
                }
                // Results are delivered only through the input list.
                return null;
            }
            default: {
                Cursor cursor = (Cursor)object;
                SqliteEventStore store = (SqliteEventStore)this.owner;
                // Groups drop counts by log source (column 0) in the HashMap from input; column 1
                // is a reason code and column 2 the count.
                HashMap map = (HashMap)this.input;
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    EventDropReason reason = EventDropReason.REASON_UNKNOWN;
                    // Reason codes map as 0 REASON_UNKNOWN, 1 MESSAGE_TOO_OLD, 2 CACHE_FULL, 3
                    // PAYLOAD_TOO_BIG, 4 MAX_RETRIES_REACHED, 5 INVALID_PAYLOD, 6 SERVER_ERROR.
                    // Any other value, e.g. 7, is logged and treated as REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        if (reasonCode != 1) {
                            if (reasonCode != 2) {
                                reason = EventDropReason.PAYLOAD_TOO_BIG;
                                if (reasonCode != 3) {
                                    reason = EventDropReason.MAX_RETRIES_REACHED;
                                    if (reasonCode != 4) {
                                        reason = EventDropReason.INVALID_PAYLOD;
                                        if (reasonCode != 5) {
                                            reason = EventDropReason.SERVER_ERROR;
                                            if (reasonCode != 6) {
                                                DateUtils.logDebug(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                                                reason = EventDropReason.REASON_UNKNOWN;
                                            }
                                        }
                                    }
                                }
                            } else {
                                reason = EventDropReason.CACHE_FULL;
                            }
                        } else {
                            reason = EventDropReason.MESSAGE_TOO_OLD;
                        }
                    }
                    long count = cursor.getLong(2);
                    // The first row for a log source creates its list, so repeated sources collect
                    // several DroppedEvent entries.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, new ArrayList<>());
                    }
                    ((List)map.get(logSource)).add(new DroppedEvent(count, reason));
                }
                EventMetrics eventMetrics = (EventMetrics)this.extra;
                // Each group becomes one DroppedEventSet with an unmodifiable view of its list,
                // appended to the EventMetrics given in extra.
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    int defaultCount = DroppedEventSet.DEFAULT_COUNT;
                    new ArrayList<>();
                    String logSource = (String)entry.getKey();
                    List events = Collections.unmodifiableList((List)entry.getValue());
                    DroppedEventSet droppedEventSet = new DroppedEventSet(logSource, events);
                    ((ArrayList)eventMetrics.eventSets).add(droppedEventSet);
                }
                long now = store.clock.now();
                SQLiteDatabase database = store.getDatabase();
                // The last upload time is read in its own transaction. endTransaction in finally
                // runs whether or not the read succeeds, and UploadTimeReader receives the current
                // clock time.
                database.beginTransaction();
                EventState eventState;
                try {
                    eventState = (EventState)SqliteEventStore.withCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new UploadTimeReader(now));
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                eventMetrics.globalState = eventState;
                long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long size = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Storage metrics pair the current page-based size with the limit from
                // EventStoreConfig.DEFAULT, not from store.config.
                long maxSize = EventStoreConfig.DEFAULT.maxStorageSizeBytes;
                StorageMetrics storageMetrics = new StorageMetrics(size, maxSize);
                eventMetrics.storageSnapshot = new StorageSnapshot(storageMetrics);
                eventMetrics.namespace = (String)store.nameSupplier.get();
                // The snapshot copies the four fields collected above into a MetricsSnapshot,
                // exposing the event sets as an unmodifiable list.
                return new MetricsSnapshot((EventState)eventMetrics.globalState, Collections.unmodifiableList((ArrayList)eventMetrics.eventSets), (StorageSnapshot)eventMetrics.storageSnapshot, (String)eventMetrics.namespace);
            }
        }
    }

    @Override
    public void completeWith(boolean success) {
        // Type 3 and any type without its own case fall to the default branch.
        switch (this.type) {
            case 2: {
                DateCallback dateCallback = (DateCallback)this.extra;
                PlanFragment planFragment = (PlanFragment)this.owner;
                // On success, AlarmNotifications.setEnabled is called with the fragment view and
                // FALSE, loading is set, and the plans listed in input are deleted on the io
                // scheduler with results delivered on the main thread. On failure the DateCallback
                // is told false at once.
                if (success) {
                    AlarmNotifications.setEnabled(planFragment.getView(), Boolean.FALSE);
                    planFragment.loading = Boolean.TRUE;
                    DatabaseTool.getInstance().myPlanDAO().deleteMyPlans((ArrayList)this.input).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ActionRunner(1, planFragment, dateCallback), new AlarmTaskConsumer(4, planFragment, dateCallback));
                    break;
                }
                dateCallback.completeWith(false);
                break;
            }
            case 5: {
                RemindScheduler remindScheduler = (RemindScheduler)this.owner;
                // input must be a Long here, narrowed to int. The default branch instead expects
                // an Integer and wraps extra in a type-1 CompleteForwarder rather than type 0.
                remindScheduler.insertNotifications(((Long)this.input).intValue(), new CompleteForwarder(0, (CompleteInterface)this.extra));
                break;
            }
            case 4: {
                // On success the alarm takes the editor's alarmId before the update is queued. The
                // latch is counted down in every case, without waiting for the queued update to
                // finish.
                if (success) {
                    AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
                    String alarmId = ((AlarmEditor)this.owner).alarmId;
                    Alarm alarm = (Alarm)this.input;
                    alarm.alarmId = alarmId;
                    alarmDAO.update(alarm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ErrorHandler(1), new ErrorHandler(2));
                }
                ((CountDownLatch)this.extra).countDown();
                break;
            }
            case 0: {
                int bootId = LockedBootService.DEFAULT_ID;
                Context context = (LockedBootService)this.owner;
                // Only failure posts a notice: the remark becomes the formatted fire date plus a
                // string resource, the notification is built, any notification under the alarm uid
                // is cancelled, then the alarm is notified. The latch is released either way.
                if (!success) {
                    Alarm alarm = (Alarm)this.input;
                    alarm.remark = DateUtils.format("yyyy-MM-dd HH:mm", alarm.fireDate) + context.getString(R.string.boot_alarm_not_set);
                    AlarmNotifications.buildNotification(alarm, context, 2);
                    ((NotificationManager)context.getSystemService("notification")).cancel(alarm.uid);
                    AlarmNotifications.notifyAlarm(alarm, context);
                }
                ((CountDownLatch)this.extra).countDown();
                break;
            }
            case 1: {
                AlarmEditor alarmEditor = (AlarmEditor)this.owner;
                Alarm oldAlarm = alarmEditor.oldAlarm;
                CompleteInterface completeInterface = (CompleteInterface)this.extra;
                // An editor with an oldAlarm updates it using the Boolean in input; otherwise a
                // new alarm is inserted. The success flag is ignored here.
                if (oldAlarm != null) {
                    alarmEditor.updateAlarm((Boolean)this.input, completeInterface);
                    break;
                }
                alarmEditor.insertAlarm(completeInterface);
                break;
            }
            default: {
                RemindScheduler remindScheduler = (RemindScheduler)this.owner;
                remindScheduler.insertNotifications((Integer)this.input, new CompleteForwarder(1, (CompleteInterface)this.extra));
                break;
            }
        }
    }

    @Override
    public void valueChange(Object object) {
        // Called with FALSE from TaskConsumer type 3 after a switchAlarm error, which shows the
        // generic error message on top of that error's own text.
        Boolean result = (Boolean)object;
        if (result) {
            // With no stored token nothing is sent and no message is shown.
            if (!TextUtils.isEmpty(PreferenceStore.getInstance().token)) {
                boolean enable = (Boolean)this.input;
                Alarm alarm = ((AlarmItem)this.extra).alarm;
                HashMap<String, String> map = new HashMap<>();
                // The request carries isEnable as "1" or "0" from the Boolean in input, plus the
                // alarm's id and modifyTime from the AlarmItem in extra.
                if (enable) {
                    map.put("isEnable", "1");
                } else {
                    map.put("isEnable", "0");
                }
                map.put("alarmId", alarm.alarmId);
                map.put("modifyTime", String.valueOf(alarm.modifyTime));
                RequestHelper.getInstance();
                AlarmTaskCallback callback = new AlarmTaskCallback(3);
                RequestHelper.postRequest("switchAlarm", map, callback);
            }
        } else {
            DateUtils.showMessage(MyApplication.appContext.getString(R.string.error_generic));
        }
    }
}
