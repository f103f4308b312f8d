package apistatus;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 26: ConnectionResult); not served under this name, no job reaches it. */
public class ConnectionStatus {
    public final int statusCode;

    public ConnectionStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
