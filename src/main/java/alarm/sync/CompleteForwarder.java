package alarm.sync;

import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

/**
 * complete() calls the owner's syncAlarms for every kind and needs an AlarmReceiver target.
 * completeWith needs an AlarmSyncTask target. Each method casts target to its own type.
 */
public final class CompleteForwarder implements CompleteWithNoParamsInterface, CompleteInterface
{
    public final int kind;
    public final Object target;

    public CompleteForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void complete() {
        switch (this.kind) {
            case 0: {
                AlarmReceiver receiver = (AlarmReceiver) this.target;
                receiver.getClass();
                receiver.owner.syncAlarms();
                return;
            }default:{
                AlarmReceiver receiver = (AlarmReceiver) this.target;
                receiver.getClass();
                receiver.owner.syncAlarms();
                return;
            }
        }
    }

    @Override
    public void completeWith(boolean z) {
        ((AlarmSyncTask) this.target).completeWith(z);
    }
}
