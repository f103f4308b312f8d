// Stand-in for UMP's request executor (not served): runs each request at once on the caller's thread.
package consent;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
