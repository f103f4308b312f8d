package tasks;

import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import java.util.concurrent.CountDownLatch;

/** Waits, on its own thread, until every re-committed alarm has counted the latch down, then completes. */
public final class LatchAwaitTask implements Runnable {
    public final int kind;
    public final CountDownLatch latch;
    public final CompleteWithNoParamsInterface completion;

    public LatchAwaitTask(int kind, CountDownLatch latch, CompleteWithNoParamsInterface completion) {
        this.kind = kind;
        this.latch = latch;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        completion.complete();
    }
}
