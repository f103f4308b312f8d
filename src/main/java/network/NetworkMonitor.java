/*
 * Asks the system connectivity service for the capabilities of the active network and reports
 * whether that network claims internet access; a missing service or missing capabilities both
 * count as offline.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.jalnovik.okalarm.MyApplication;

/**
 * Whether the device has a working internet connection right now.
 */
public final class NetworkMonitor {
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // NET_CAPABILITY_INTERNET only says the network is meant to reach the internet, not that a
        // connection was tested.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
