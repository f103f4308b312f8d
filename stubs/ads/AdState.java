// Stand-in for the app's ad state holder (AdMob is not served): only the network monitor that gates interstitials.
package ads;

import network.NetworkMonitor;

public final class AdState {
    private static final AdState INSTANCE = new AdState();

    public final Object networkMonitor = new NetworkMonitor();

    public static AdState getInstance() {
        return INSTANCE;
    }
}
