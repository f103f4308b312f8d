package adclient;

import com.google.android.gms.internal.ads.P9;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 3: ads initialization without SDK); not served under this name, no job reaches it. */
public class MobileAdsStub {
    public P9 listener;
}
