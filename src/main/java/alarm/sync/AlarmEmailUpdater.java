package alarm.sync;

import android.text.TextUtils;

import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;
import app.core.PreferenceStore;
import alarm.ui.ErrorHandler;

/**
 * With kind 0, accept takes a list of alarms and target must be an AlarmDAO. Any other kind takes
 * a Throwable and target must be an AlarmSyncTask.
 */
public final class AlarmEmailUpdater implements Consumer
{
    public final int kind;
    public final Object target;

    public AlarmEmailUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                List<Alarm> allAlarms = (List<Alarm>) object;
                ArrayList<Alarm> alarmsToUpdate = new ArrayList<Alarm>();
                // If an email is stored, only alarms with an empty email are filled in. Otherwise
                // alarms with an empty phone get the stored phone, which may itself be empty.
                if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
                    for (Alarm next : allAlarms) {
                        if (TextUtils.isEmpty(next.email)) {
                            next.email = PreferenceStore.getInstance().email;
                            alarmsToUpdate.add(next);
                        }
                    }
                } else {
                    for (Alarm next2 : allAlarms) {
                        if (TextUtils.isEmpty(next2.phone)) {
                            next2.phone = PreferenceStore.getInstance().phone;
                            alarmsToUpdate.add(next2);
                        }
                    }
                }
                ((AlarmDAO) this.target).updateAlarms(alarmsToUpdate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncDoneAction(), new ErrorHandler(2));
                return;
            }
            default:{
                Throwable th = (Throwable) object;
                ((AlarmSyncTask) this.target).completeWith(false);
                DateUtils.showMessage(th.getMessage());
                return;
            }
        }
    }
}
