package app.util;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class NetworkMonitor {
    private static NetworkMonitor instance;
    private final android.content.Context context;

    private NetworkMonitor(android.content.Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkMonitor getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    /** 1 = offline, 2 = wifi, 9 = ethernet, 6 = other/cellular (media3 C.NETWORK_TYPE_*). */
    public int getNetworkType() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case android.net.ConnectivityManager.TYPE_WIFI:
                return 2;
            case android.net.ConnectivityManager.TYPE_ETHERNET:
                return 9;
            default:
                return 6;
        }
    }
}
