package apimanager;

import apistatus.ConnectionStatus;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 26: GoogleApiManager task); not served under this name, no job reaches it. */
public class ApiTask {
    public Callback callback;

    public interface Callback {
        void deliver(ConnectionStatus status);
    }
}
