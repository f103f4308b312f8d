/*
 * Declares asynchronous RxJava operations for RemindNotification rows: inserting a batch, looking
 * rows up by remindUid or requestCode, and deleting every row of one remindUid.
 */
package com.jalnovik.okalarm.database.dao;

import com.jalnovik.okalarm.database.entity.RemindNotification;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface RemindNotificationDAO {
    Completable insertRemindNotifications(List<RemindNotification> remindNotification);

    Single<List<RemindNotification>> getRemindNotificationWith(int remindUid);

    Single<RemindNotification> getRemindNotificationWithRequestCode(int requestCode);

    Completable deleteRemindNotificationWith(int remindUid);
}
