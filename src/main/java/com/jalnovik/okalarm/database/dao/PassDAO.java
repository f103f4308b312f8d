/*
 * Declares the operations on Pass records: reading those of an alarm id, adding one, deleting by a
 * list of uids or by alarm id and time, and deleting all; deleteAll is the only one without an Rx
 * return type.
 */
package com.jalnovik.okalarm.database.dao;

import com.jalnovik.okalarm.database.entity.Pass;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.LinkedList;
import java.util.List;

public interface PassDAO {
    Single<List<Pass>> getPassWith(final int alarmId);

    Completable addPass(final Pass pass);

    Single<Integer> deletePasses(final LinkedList<Integer> uids);

    Single<Integer> deletePassesOfAlarm(final int alarmId,
                                        final int hour,
                                        final int minute,
                                        final int second);

    void deleteAll();
}
