package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 3: initialization status listener); not served under this name, no job reaches it. */
public interface P9 {
    void H1(List statuses) throws RemoteException;
}
