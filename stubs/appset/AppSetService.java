package appset;

import android.os.IBinder;

/* Stand-in for the play-services-appset IAppSetService proxy (not served here): the remote binder only. */
public class AppSetService {
    public final IBinder remote;

    public AppSetService(IBinder remote) {
        this.remote = remote;
    }
}
