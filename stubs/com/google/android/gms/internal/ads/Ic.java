package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 4: remote ad callback); not served under this name, no job reaches it. */
public interface Ic {
    void x(int errorCode) throws RemoteException;
}
