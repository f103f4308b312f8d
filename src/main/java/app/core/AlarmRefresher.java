package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.billing.BillingManager;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

import java.util.Collections;

import alarm.sync.AlarmListFragment;

/**
 * The app's busy indicator and short messages (static), and, as an object, the alarm list's
 * pull-to-refresh listener: a pull fetches the alarms from the server when logged in, else reloads
 * the list. One progress dialog shows at a time:
 * showProgress (also showLoading, refreshAll, attach) shows it over an activity, hideProgress (also
 * hideLoading, refresh) closes it. With (BillingManager, CompleteInterface, false) it is the buy
 * screen's billing connection listener: once Play is connected it loads the yearly subscription (its
 * first offer) into the manager and tells the screen true; a failed connection tells it false, a lost
 * one is retried up to the manager's maxRetries.
 */
public final class AlarmRefresher implements SwipeRefreshLayout.OnRefreshListener, BillingClientStateListener {
    /** The subscription the buy screen sells. */
    public static final String PRODUCT_ID = "plus_yearly";
    private static ProgressDialog progress;
    public final Object owner;
    public final Object payload;
    public final boolean flag;

    public AlarmRefresher() {
        this(null, null, false);
    }

    public AlarmRefresher(Object owner, Object payload, boolean flag) {
        this.owner = owner;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void onRefresh() {
        AlarmListFragment fragment = (AlarmListFragment) owner;
        if (TextUtils.isEmpty(PreferenceStore.getInstance().token)) {
            fragment.syncAlarms();
        } else {
            AlarmListFragment.fetchAllAlarms(fragment);
        }
        ((SwipeRefreshLayout) payload).setRefreshing(false);
    }

    public static void showMessage(android.content.Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgress(Activity activity) {
        hideProgress();
        progress = new ProgressDialog(activity);
        progress.setCancelable(false);
        progress.show();
    }

    public static void hideProgress() {
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            progress = null;
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        final BillingManager manager = (BillingManager) owner;
        final CompleteInterface callback = (CompleteInterface) payload;
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callback.completeWith(false);
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.SUBS).build())).build();
        manager.billingClient.queryProductDetailsAsync(params, (result, details) -> {
            boolean found = result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null && !details.isEmpty();
            if (found) {
                ProductDetails product = details.get(0);
                manager.productDetails = product;
                if (product.getSubscriptionOfferDetails() != null && !product.getSubscriptionOfferDetails().isEmpty()) {
                    manager.offerToken = product.getSubscriptionOfferDetails().get(0).getOfferToken();
                }
            }
            callback.completeWith(found);
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager manager = (BillingManager) owner;
        if (manager.maxRetries-- > 0) {
            manager.billingClient.startConnection(this);
        } else {
            ((CompleteInterface) payload).completeWith(false);
        }
    }
}
