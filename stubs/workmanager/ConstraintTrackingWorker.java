/*
 * Imitates WorkManager's constraint-tracking worker, with in-memory input data and a factory for
 * the delegate worker.
 */
package workmanager;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 0: WorkManager ConstraintTrackingWorker, fields as R8 named them); not served under this name, no job reaches it. */
public class ConstraintTrackingWorker {
    public static int v;
    public final Context context;
    public final UUID id = UUID.randomUUID();
    public final Map<String, String> input = new HashMap<>();
    public final ResultHolder t = new ResultHolder();
    public Delegate u;
    public Object n;
    public final Object r = new Object();
    public boolean s;
    /**
     * Tasks run inline on the calling thread, unlike WorkManager, whose background executor is a
     * thread pool.
     */
    public Executor backgroundExecutor = Runnable::run;
    public Factory workerFactory;

    public ConstraintTrackingWorker(Context context) {
        this.context = context;
    }

    public InputData getInputData() {
        return new InputData(input);
    }

    public Factory getWorkerFactory() {
        return workerFactory;
    }

    public Context getApplicationContext() {
        return context;
    }

    public UUID getId() {
        return id;
    }

    public Object getTaskExecutor() {
        return backgroundExecutor;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public static final class InputData {
        private final Map<String, String> values;

        public InputData(Map<String, String> values) {
            this.values = values;
        }

        public String b(String key) {
            return values.get(key);
        }
    }

    public static final class ResultHolder {
        public Object result;

        public void k(Object value) {
            result = value;
        }
    }

    public interface Delegate {
        ListenableFuture startWork();
    }

    public interface Factory {
        Delegate a(Context context, String className, Object parameters);
    }
}
