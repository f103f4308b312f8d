package measurement;

/* Stand-in for ads-adservices' `Runnable::run` executor lambda that MeasurementApi hands to the platform MeasurementManager: runs each callback on the calling thread. */

import java.util.concurrent.Executor;

public final class ItemActionCallback implements Executor {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
