package executor;

/* Stand-in for a library internal (media3 / okhttp / emoji2 / play-services) that the merged app.alarm.AppHelper names; no job reaches it. */
import java.util.concurrent.ExecutorService;

public class ExecutorWrapper {
    public final int kind;
    public final ExecutorService executor;

    public ExecutorWrapper(int kind, ExecutorService executor) {
        this.kind = kind;
        this.executor = executor;
    }
}
