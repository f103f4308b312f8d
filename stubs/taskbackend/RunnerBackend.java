package taskbackend;

import java.util.concurrent.Executor;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 6: OkHttp TaskRunner backend); not served under this name, no job reaches it. */
public class RunnerBackend {
    public final Executor executor;

    public RunnerBackend(Executor executor) {
        this.executor = executor;
    }
}
