/*
 * Declares RxJava Single operations to insert one Remind, update it, and list every stored Remind.
 */
package com.jalnovik.okalarm.database.dao;

import com.jalnovik.okalarm.database.entity.Remind;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface RemindDAO {
    Single<Long> insertRemind(Remind mRemind);

    Single<Integer> update(Remind mRemind);

    Single<List<Remind>> getAllRemind();
}
