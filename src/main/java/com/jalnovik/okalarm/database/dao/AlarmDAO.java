/*
 * Declares Alarm record access as RxJava types. Reads by alarm id, request code, email or phone
 * return Single, one read returns Flowable, and writes report a changed-row count, a new row id or
 * completion.
 */
package com.jalnovik.okalarm.database.dao;

import com.jalnovik.okalarm.database.entity.Alarm;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AlarmDAO {

    //  获取全部有效的闹铃
    Single<List<Alarm>> getAllUsable();

    //  获取单个数据
    Single<Alarm> getAlarmWith(String alarmID);

    //    获取全部数据
    Single<List<Alarm>> getAllOnce();

    //    找到邮箱相关的Alarm
    Single<List<Alarm>> getAlarmWithEmailOnce(String emailString);

    Single<List<Alarm>> getAlarmWithPhoneOnce(String phoneString);

    Flowable<List<Alarm>> getAlarmsWithNullOrEmptyAlarmID();

    Single<List<Alarm>> findAlarmsByEmailOrPhone(String emailString);

    Single<Alarm> getAlarmWithRequestCode(int requestCode);

    //  清除过期闹钟
    Single<Integer> deletePasses(int timeStamp);

    Single<Integer> update(Alarm alarm);

    Single<Long> insertAlarm(Alarm alarm);

    //    删除闹钟
    void delete(Alarm alarm);

    Completable updateAlarms(List<Alarm> alarms);

}
