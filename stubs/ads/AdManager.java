// Stand-in for the app's AdMob wrapper (AdMob is not served): no ad ever fills, so banners stay empty and every "show an ad first" goes straight on.
package ads;

import android.app.Activity;

import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.jalnovik.okalarm.util.admob.AdContainerView;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static AdManager instance() {
        return INSTANCE;
    }

    /** No ad is ever loaded, so callers save or go on without showing one. */
    public boolean isAdEnabled() {
        return false;
    }

    public void showBanner(Activity activity, AdContainerView container) {
        container.removeAllViews();
    }

    public void loadBanner(Activity activity, AdContainerView container) {
        showBanner(activity, container);
    }

    public void load() {
    }

    public void showInterstitial() {
    }

    public void showInterstitial(Activity activity) {
    }

    /** With no ad to show, the action the ad would have preceded runs at once. */
    public void showAd(Activity activity, CompleteWithNoParamsInterface afterAd) {
        afterAd.complete();
    }

    public void showRewardAd(Activity activity, CompleteWithNoParamsInterface afterAd) {
        afterAd.complete();
    }
}
