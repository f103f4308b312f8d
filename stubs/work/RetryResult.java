package work;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 0: ListenableWorker.Result.Retry); not served under this name, no job reaches it. */
public class RetryResult {
}
