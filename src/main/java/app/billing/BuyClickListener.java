/*
 * Handles the two buttons of the buy screen, picking its action by the type given at construction:
 * 0 starts a subscription purchase, and any other value queries existing subscriptions to restore
 * one. Both paths first check the stored professional flag and, if it is set, only show the
 * subscription-active message. Otherwise each path disables its own button and hands a
 * BuyCompleteListener to the billing side, type 2 for buying and type 1 for restoring, which then
 * reacts to the outcome.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;

import android.text.TextUtils;
import android.view.View;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.buy.OKBuyActivity;

import app.core.AlarmRefresher;
import app.core.BillingErrorListener;
import app.core.PreferenceStore;

import dialog.DialogHelper;

import java.util.Collections;

public final class BuyClickListener implements View.OnClickListener {
    public final int type;
    public final OKBuyActivity activity;

    public BuyClickListener(OKBuyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Starts the purchase flow for the loaded product
                OKBuyActivity buyActivity = this.activity;
                int flag = OKBuyActivity.initFlag;
                if (PreferenceStore.getInstance().isProfessional) {
                    DialogHelper.showMessage(buyActivity.getString(R.string.api_refresh_msg_subscription_active), "", buyActivity);
                } else {
                    buyActivity.purchaseButton.setEnabled(false);
                    BillingManager manager = BillingManager.getInstance();
                    BuyCompleteListener buyCompleteListener = new BuyCompleteListener(buyActivity, 2);
                    ProductDetails productDetails = manager.productDetails;
                    // The flow starts only when product details are loaded; the completion
                    // listener then replaces whatever buyCallback the shared manager held before.
                    if (productDetails != null) {
                        manager.buyCallback = buyCompleteListener;
                        String offerToken = manager.offerToken;
                        // A null or empty offer token throws IllegalArgumentException out of the
                        // click handler, after the button was already disabled.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build();
                        // The single product with its chosen offer becomes a one-element list, and
                        // launchBillingFlow opens the purchase screen over this activity.
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build();
                        int responseCode = manager.billingClient.launchBillingFlow(buyActivity, billingFlowParams).getResponseCode();
                    }
                }
                return;
            }
            default: {
                // Queries existing subscriptions to restore a purchase
                OKBuyActivity buyActivity = this.activity;
                int flag = OKBuyActivity.initFlag;
                if (PreferenceStore.getInstance().isProfessional) {
                    DialogHelper.showMessage(buyActivity.getString(R.string.api_refresh_msg_subscription_active), "", buyActivity);
                } else {
                    buyActivity.restoreButton.setEnabled(false);
                    BillingManager manager = BillingManager.getInstance();
                    // Type 1 makes the completion listener re-enable the restore button on failure
                    // and update the screen on success.
                    BuyCompleteListener buyCompleteListener = new BuyCompleteListener(buyActivity, 1);
                    BillingClient billingClient = manager.billingClient;
                    BillingErrorListener billingErrorListener = new BillingErrorListener(15, manager, buyCompleteListener);
                    // Subscriptions ("subs") are queried asynchronously; BillingErrorListener with
                    // code 15 receives the result together with the manager and the completion
                    // listener.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), billingErrorListener);
                }
                return;
            }
        }
    }
}
