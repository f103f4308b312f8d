package client;

/* Stand-in for the play-services-appset client (not served here); only RequestHelper's library role names it, and no job reaches it. */
public abstract class AppSetClient {
    public abstract Object getService() throws android.os.RemoteException;
}
