package core;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 25: GoogleApiManager connection holder); not served under this name, no job reaches it. */
public class ConnectionRef {
    public Object connection;
}
