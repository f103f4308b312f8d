package alarm.sync;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

import java.util.concurrent.CountDownLatch;

/**
 * Every kind and both success values end the same way, with a single countDown. A failed
 * completion therefore still releases the latch.
 */
public final class LatchCompleteCallback implements CompleteInterface
{
    public final int kind;
    public final CountDownLatch latch;

    public LatchCompleteCallback(CountDownLatch latch, int kind) {
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public final void completeWith(boolean z) {
        switch (this.kind) {
            case 0: {
                this.latch.countDown();
                return;
            }
            case 1: {
                this.latch.countDown();
                return;
            }
            case 2: {
                this.latch.countDown();
                return;
            }
            case 3: {
                this.latch.countDown();
                return;
            }
            case 4: {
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
