/*
 * Declares MyPlan access as RxJava types. The methods cover lookups by plan uid, optionally
 * narrowed by email or phone; all plans for an email or phone; inserts that return Long row ids;
 * and batch update and delete that only signal completion.
 */
package com.jalnovik.okalarm.database.dao;

import com.jalnovik.okalarm.database.entity.MyPlan;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface MyPlanDAO {

    Single<List<MyPlan>> getAllMyPlan();

    Single<List<MyPlan>> getMyPlanWith(int planUid);

    Single<List<MyPlan>> getMyPlanWithEmail(String email, int planUid);

    Single<List<MyPlan>> getMyPlanWithPhone(String phone, int planUid);


    Single<List<MyPlan>> getAllMyPlanWithEmail(String email);

    Single<List<MyPlan>> getAllMyPlanWithPhone(String phone);

    Single<Long> insertMyPlan(MyPlan myPlan);

    Single<List<Long>> insertMyPlans(List<MyPlan> myPlans);

    Completable updateMyPlans(List<MyPlan> myPlans);

    Completable deleteMyPlans(List<MyPlan> myPlans);

}
