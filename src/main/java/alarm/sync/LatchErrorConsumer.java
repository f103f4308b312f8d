package alarm.sync;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.CountDownLatch;

/**
 * Releases one latch count for every error, whatever the kind or the error type. A failed stream
 * therefore still frees the thread waiting on the latch.
 */
public final class LatchErrorConsumer implements Consumer
{
    public final int kind;
    public final CountDownLatch latch;

    public LatchErrorConsumer(CountDownLatch latch, int kind) {
        this.kind = kind;
        this.latch = latch;
    }

    // Consumer
    @Override
    public final void accept(Object object) {
        Throwable th = (Throwable) object;
        switch (this.kind) {
            case 0: {
                if (th instanceof androidx.room.rxjava3.EmptyResultSetException) {
                    th.toString();
                }
                this.latch.countDown();
                return;
            }
            default:{
                this.latch.countDown();
                return;
            }
        }
    }
}
