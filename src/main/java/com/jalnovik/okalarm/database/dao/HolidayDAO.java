/*
 * Declares Holiday queries and writes as RxJava types, and HolidayDAO_Impl backs each one with SQL
 * on the holiday table. Flowable reads re-emit when that table changes, Single reads emit once,
 * and Completable writes run only once subscribed.
 */
package com.jalnovik.okalarm.database.dao;

import com.jalnovik.okalarm.database.entity.Holiday;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface HolidayDAO {

    Flowable<List<Holiday>> getAll(int year);

    Single<List<Holiday>> getAllHolidayAndMakeupDay();

    //    找到节假日
    Single<List<Holiday>> getHolidayWith(int year);

    Single<List<Holiday>> getMakeupWith(int year);


    /**
     * Unlike the one-year overload, this matches make-up days in either of two arbitrary years.
     */
    Single<List<Holiday>> getMakeupWith(int year1, int year2);

    Flowable<List<Holiday>> getRealHolidaysWith(int year);

    Completable deleteOldHolidaysWithYear(int year);

    Completable deleteHolidays(List<Holiday> holidays);

    Completable insertHoliday(Holiday holidays);

    Completable insertHolidays(List<Holiday> holidays);


}
