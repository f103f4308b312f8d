package com.google.android.gms.internal.ads;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 10: content hash thread); not served under this name, no job reaches it. */
public class Q5 extends Thread {
    public final Object f = new Object();
    public boolean b;
}
