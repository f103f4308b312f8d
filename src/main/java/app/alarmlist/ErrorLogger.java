/*
 * Error consumer for PlanFragment's plan writes: type 0 handles a failed insert from savePlans,
 * and type 1 handles a failed update from updatePlans. Each counts down the shared latch before
 * logging, so a failed write still releases the caller waiting in await.
 */
package app.alarmlist;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.CountDownLatch;

import util.DateUtils;

public final class ErrorLogger implements Consumer {
    public final int types;
    public final CountDownLatch latch;

    public ErrorLogger(CountDownLatch countDownLatch, int i) {
        types = i;
        latch = countDownLatch;
    }

    @Override
    public final void accept(Object obj) {
        switch (types) {
            case 0:
                Throwable th = (Throwable) obj;
                latch.countDown();
                DateUtils.log(th.getLocalizedMessage() + "addPlanWithArr");
                return;
            default:
                Throwable th2 = (Throwable) obj;
                latch.countDown();
                DateUtils.log(th2.getLocalizedMessage() + "updatePlanWithArr");
                return;
        }
    }
}
