package common;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs scheduled tasks on the main thread once a second, from their first delay until cancelled.
 * The alarm list drives each row's live countdown with it.
 */
public final class TaskScheduler {
    private static final long PERIOD_MS = 1000L;
    private static TaskScheduler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, Runnable> repeaters = new HashMap<>();

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void schedule(final Runnable task, long delayMs) {
        cancel(task);
        Runnable repeater = new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, PERIOD_MS);
            }
        };
        repeaters.put(task, repeater);
        handler.postDelayed(repeater, delayMs);
    }

    public void cancel(Runnable task) {
        Runnable repeater = repeaters.remove(task);
        if (repeater != null) {
            handler.removeCallbacks(repeater);
        }
    }
}
