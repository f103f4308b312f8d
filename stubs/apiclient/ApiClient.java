package apiclient;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 25: GoogleApi client); not served under this name, no job reaches it. */
public interface ApiClient {
    void disconnect(String reason);
}
