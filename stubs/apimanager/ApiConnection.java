package apimanager;

import apiclient.ApiClient;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 24, 25: GoogleApiManager client connection); not served under this name, no job reaches it. */
public abstract class ApiConnection {
    public ApiClient client;

    public abstract void reconnect();
}
