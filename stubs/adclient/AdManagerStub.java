package adclient;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 1, 2: ads loader without SDK); not served under this name, no job reaches it. */
public class AdManagerStub {
    public RemoteAdCallback listener;
}
