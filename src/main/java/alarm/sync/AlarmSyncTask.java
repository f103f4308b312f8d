package alarm.sync;

import android.text.TextUtils;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.addalarm.InsertErrorHandler;
import com.jalnovik.okalarm.addalarm.deserialize.CustomListDeserializer;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.sql.SqlTypesSupport;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import util.DateUtils;
import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import alarm.ui.ErrorHandler;
import model.AlarmItem;

/**
 * Sync task for the alarm list. complete() starts syncAlarms. completeWith depends on kind: kind 1
 * reports a delete, any other kind clears disabled alarms. onComplete merges the server's alarm
 * list into local storage.
 */
public final class AlarmSyncTask implements RequestTool$RequestCompleteBlock, CompleteInterface, CompleteWithNoParamsInterface
{
    public final int kind;
    public final AlarmListFragment owner;

    public AlarmSyncTask(AlarmListFragment owner,  int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // CompleteWithNoParamsInterface
    @Override
    public void complete() {
        AlarmListFragment alarmListFragment = this.owner;
        alarmListFragment.getClass();
        alarmListFragment.syncAlarms();
    }

    // CompleteInterface
    @Override
    public void completeWith(boolean z) {
        switch (this.kind) {
            case 1: {
                AlarmListFragment fragment = this.owner;
                if (z) {
                    // Kind 1 only shows the success message. A failure is silent.
                    DateUtils.showMessage(fragment.getString(R.string.delete_alarm_success));
                } else {
                    fragment.getClass();
                    return;
                }
            }return;
            default:{
                AlarmListFragment alarmListFragment = this.owner;
                if (z) {
                    Iterator<AlarmItem> iterator = alarmListFragment.disabledAlarms.iterator();
                    while (iterator.hasNext()) {
                        AlarmItem next = iterator.next();
                        // Only items with viewType 0 hold an alarm to delete.
                        if (next.itemType == 0) {
                            alarmListFragment.deleteAlarm(next.alarm);
                        }
                    }
                } else {
                    alarmListFragment.getClass();
                }
            }
        }
    }

    // RequestTool$RequestCompleteBlock
    @Override
    public void onComplete(com.google.gson.JsonElement json, String str) {
        AlarmListFragment alarmListFragment = this.owner;
        alarmListFragment.getClass();
        // Gson set up with the custom deserializers for LinkedList<Integer> and LinkedList<String>
        Excluder excluder = Excluder.DEFAULT;
        FieldNamingStrategy fieldNamingStrategy = FieldNamingPolicy.IDENTITY;
        HashMap typeAdapterMap = new HashMap<>();
        ArrayList typeAdapterFactories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ToNumberPolicy doubleAdapters = ToNumberPolicy.DOUBLE;
        ToNumberPolicy numberStrictness = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        LinkedList reflectionAccessFilters = new LinkedList<>();

        TypeToken<LinkedList<Integer>> typeToken = new IntegerListTypeToken();
        CustomListDeserializer<LinkedList<Integer>> deserializer = new CustomListDeserializer<>();
        Type type = typeToken.getType();
        Objects.requireNonNull(type);
        typeAdapterFactories.add(TreeTypeAdapter.newFactory(TypeToken.get(type), deserializer));

        TypeToken<LinkedList<String>> typeToken2 = new StringListTypeToken();
        CustomListDeserializer<LinkedList<String>> deserializer2 = new CustomListDeserializer<>();
        Type type2 = typeToken2.getType();
        Objects.requireNonNull(type2);
        typeAdapterFactories.add(TreeTypeAdapter.newFactory(TypeToken.get(type2), deserializer2));

        ArrayList factories = new ArrayList(
                typeAdapterFactories.size() + hierarchyFactories.size() + 3);

        factories.addAll(typeAdapterFactories);
        // Reversed so a factory added later is consulted first. The two factories here handle
        // different types, so their order does not change the result.
        Collections.reverse(factories);

        ArrayList reversedFactories = new ArrayList(hierarchyFactories);
        Collections.reverse(reversedFactories);
        factories.addAll(reversedFactories);

        boolean sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES;

        HashMap instanceCreatorMap = new HashMap(typeAdapterMap);
        ArrayList typeAdapterFactoriesCopy = new ArrayList(typeAdapterFactories);
        ArrayList hierarchyFactoriesCopy = new ArrayList(hierarchyFactories);
        ArrayList reflectionFilters = new ArrayList(reflectionAccessFilters);
        GsonBuilder gsonBuilder = new GsonBuilder();
        for (Object factory : factories) gsonBuilder.registerTypeAdapterFactory((TypeAdapterFactory) factory);
        Object parsed = gsonBuilder.create().fromJson(
                json,
                TypeToken.get(AlarmEditor[].class));
        Class<?> cls = AlarmEditor[].class;
        AlarmEditor[] alarmVOArr = (AlarmEditor[]) com.google.gson.internal.Primitives.wrap(cls).cast(
                parsed);
        // A null parse result becomes an empty array, so the loops below do nothing and the latch
        // starts at 1.
        if (alarmVOArr == null) {
            alarmVOArr =  new AlarmEditor[0];
        }
        int index = 0;
        int matchCount = 0;
        int length = alarmVOArr.length;
        while (index < length) {
            AlarmEditor alarmVO = alarmVOArr[index];
            int alarmType = alarmVO.alarmType;
            // This condition must stay identical to the branches in the second loop. matchCount
            // has to equal the number of waitForAlarm calls. Lunar alarms of types 1 and 2, and
            // all other types, are skipped.
            if (alarmType == 5
                    || (alarmType == 1 && alarmVO.isChineseLunar == 0)
                    || alarmType == 4
                    || alarmType == 0
                    || (alarmType == 2 && alarmVO.isChineseLunar == 0)) {
                matchCount++;
            }
            index++;
        }
        // One count per matched alarm, plus one for the local query below. For example, types 0, 2
        // (lunar) and 4 give matchCount 2 and a latch of 3.
        CountDownLatch latch = new CountDownLatch(matchCount + 1);
        int length2 = alarmVOArr.length;
        for (int i = 0; i < length2; i++) {
            AlarmEditor alarmVO2 = alarmVOArr[i];
            int alarmType2 = alarmVO2.alarmType;
            if (alarmType2 == 5) {
                alarmVO2.restoreDates();
                AlarmListFragment.waitForAlarm(alarmVO2, latch);
            } else if (alarmType2 == 1 && alarmVO2.isChineseLunar == 0) {
                alarmVO2.restoreDates();
                AlarmListFragment.waitForAlarm(alarmVO2, latch);
            } else if (alarmType2 == 4) {
                alarmVO2.restoreDates();
                AlarmListFragment.waitForAlarm(alarmVO2, latch);
            } else if (alarmType2 == 0) {
                alarmVO2.restoreDates();
                AlarmListFragment.waitForAlarm(alarmVO2, latch);
            } else if (alarmType2 == 2 && alarmVO2.isChineseLunar == 0) {
                alarmVO2.restoreDates();
                AlarmListFragment.waitForAlarm(alarmVO2, latch);
            }
        }
        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
        // take(1) consumes only the first emission. An error releases the query's count through
        // LatchErrorConsumer.
        alarmDAO.getAlarmsWithNullOrEmptyAlarmID()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(new InsertErrorHandler(alarmListFragment, alarmDAO, latch, 2),
                        new LatchErrorConsumer(latch, 0));
        try {
            // Blocks the calling thread until every count is released. If interrupted, the refresh
            // and the message are skipped.
            latch.await();

            AlarmRefresher.hideProgress();
            DateUtils.showMessage(MyApplication.appContext.getString(R.string.sync_done));

            // The phone is checked before the email here. A stored phone always picks the phone
            // query, even when an email is set.
            if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
                DatabaseTool.getInstance().alarmDAO().getAlarmWithPhoneOnce(
                                PreferenceStore.getInstance().phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(
                                AndroidSchedulers.mainThread()).subscribe(
                                new ListConsumer(alarmListFragment, 0),
                                new ErrorHandler(2));
                return;
            }
            DatabaseTool.getInstance().alarmDAO().getAlarmWithEmailOnce(
                            PreferenceStore.getInstance().email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread()).subscribe(
                            new ListConsumer(alarmListFragment, 1),
                            new ErrorHandler(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
    }
}
