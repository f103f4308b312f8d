package adclient;

import android.os.RemoteException;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 1, 2: remote ad load callback); not served under this name, no job reaches it. */
public interface RemoteAdCallback {
    void onFailure(int errorCode) throws RemoteException;
}
