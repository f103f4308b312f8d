package alarm.sync;

import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.database.entity.Alarm;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.CountDownLatch;

/**
 * Kind 0 compares a fetched Alarm with the local editor. Any other kind handles a Throwable. Each
 * path releases exactly one latch count, either directly or through a LatchCompleteCallback.
 */
public final class AlarmSyncConsumer implements Consumer
{
    public final int kind;
    public final AlarmEditor localAlarm;
    public final CountDownLatch latch;

    public AlarmSyncConsumer(AlarmEditor localAlarm, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.localAlarm = localAlarm;
        this.latch = latch;
    }

    // Consumer
    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                Alarm result = (Alarm) object;
                AlarmEditor localEditor = this.localAlarm;
                CountDownLatch latch = this.latch;

                if (result != null) {
                    // the newer of the two copies wins
                    long resultModify = result.modifyTime;
                    long localModify = localEditor.modifyTime;
                    // If the fetched copy has the larger modifyTime, a new editor filled from it
                    // is saved to the server. If it is smaller, the local editor is refilled from
                    // it and committed. If they are equal, nothing is written.
                    if (resultModify > localModify) {
                        AlarmEditor newAlarm = new AlarmEditor();
                        newAlarm.fillFromAlarm((Alarm) result);
                        newAlarm.saveAlarmToServer(new LatchCompleteCallback(latch, 0));
                    } else {
                        if (resultModify < localModify) {
                            localEditor.isServerUpdate = true;
                            localEditor.fillFromAlarm((Alarm) result);
                            localEditor.commitAlarm(Boolean.valueOf(false), new LatchCompleteCallback(latch, 1));
                        } else {
                            latch.countDown();
                        }
                    }
                } else {
                    // With no fetched alarm, the local editor is committed unchanged, marked as a
                    // server update.
                    localEditor.isServerUpdate = true;
                    localEditor.commitAlarm(Boolean.valueOf(false), new LatchCompleteCallback(latch, 2));
                }
            }return;
            default:{
                Throwable th = (Throwable) object;
                // A j1.a_2 error is handled like a null result: the local editor is committed. Any
                // other error only releases the latch.
                boolean z = th instanceof androidx.room.rxjava3.EmptyResultSetException;
                CountDownLatch latch = this.latch;
                if (z) {
                    th.toString();
                    AlarmEditor alarmVO = this.localAlarm;
                    alarmVO.isServerUpdate = true;
                    alarmVO.commitAlarm(Boolean.valueOf(false), new LatchCompleteCallback(latch, 3));
                } else {
                    th.toString();
                    latch.countDown();
                }
            }
        }
    }
}
