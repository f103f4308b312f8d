package app.billing;

import I2.f_2;

import K1.A_2;
import K1.e;
import K1.g_2;
import K1.j_2;
import K1.x_2;

import V3.H_2;
import V3.W_2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.buy.OKBuyActivity;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.S_2;
import com.google.android.gms.internal.play_billing.o0_2;
import com.google.android.gms.internal.play_billing.z_2;

import app.core.AlarmRefresher;
import app.core.BillingErrorListener;
import app.core.PreferenceStore;

import ui.DialogHelper;

import java.util.ArrayList;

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
                if (PreferenceStore.getInstance().isOneYearPurchase) {
                    DialogHelper.showMessage(buyActivity.getString(R.string.api_refresh_msg_subscription_active), "", buyActivity);
                } else {
                    buyActivity.buyButton.setEnabled(false);
                    BillingManager manager = BillingManager.getInstance();
                    BuyCompleteListener buyCompleteListener = new BuyCompleteListener(buyActivity, 2);
                    j_2 productDetails = manager.productDetails;
                    if (productDetails != null) {
                        manager.purchaseCallback = buyCompleteListener;
                        AlarmRefresher paramsBuilder = new AlarmRefresher();
                        paramsBuilder.productDetails = productDetails;
                        if (productDetails.a() != null) {
                            String defaultOfferToken = productDetails.a().a;
                            if (defaultOfferToken != null) {
                                paramsBuilder.offerToken = defaultOfferToken;
                            }
                        }
                        String offerToken = manager.offerToken;
                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        paramsBuilder.offerToken = offerToken;
                        j_2 selectedDetails = (j_2) paramsBuilder.productDetails;
                        if (selectedDetails == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        if (selectedDetails.h != null && offerToken == null) {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        }
                        W_2 paramsList = H_2.p(new K1.d(paramsBuilder));
                        ArrayList arrayList = new ArrayList(paramsList);
                        boolean empty = arrayList.isEmpty();
                        if (empty) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        arrayList.forEach(new x_2());
                        e billingFlowParams = new e();
                        billingFlowParams.b = !empty && !((K1.d) arrayList.get(0)).a.d().isEmpty();
                        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                        boolean isEmpty = TextUtils.isEmpty(null);
                        if (hasOldPurchase && !isEmpty) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        billingFlowParams.f = new P3.e(2);
                        billingFlowParams.m = new ArrayList();
                        billingFlowParams.e = true;
                        billingFlowParams.j = C_2.l(arrayList);
                        int responseCode = manager.billingClient.c(buyActivity, billingFlowParams).a;
                    }
                }
                return;
            }
            default: {
                // Queries existing subscriptions to restore a purchase
                OKBuyActivity buyActivity = this.activity;
                int flag = OKBuyActivity.initFlag;
                if (PreferenceStore.getInstance().isOneYearPurchase) {
                    DialogHelper.showMessage(buyActivity.getString(R.string.api_refresh_msg_subscription_active), "", buyActivity);
                } else {
                    buyActivity.restoreButton.setEnabled(false);
                    BillingManager manager = BillingManager.getInstance();
                    BuyCompleteListener buyCompleteListener = new BuyCompleteListener(buyActivity, 1);
                    K1.c_2 billingClient = manager.billingClient;
                    BillingErrorListener billingErrorListener = new BillingErrorListener(15, manager, buyCompleteListener);
                    if (!billingClient.b()) {
                        g_2 billingResult = A_2.k;
                        billingClient.t(2, 9, billingResult);
                        z_2 emptyPurchases = C_2.e;
                        billingErrorListener.reportError(billingResult, S_2.m);
                    } else if (TextUtils.isEmpty("subs")) {
                        int logState = o0_2.a;
                        Log.isLoggable("BillingClient", 5);
                        g_2 billingResult = A_2.f;
                        billingClient.t(50, 9, billingResult);
                        z_2 emptyPurchases = C_2.e;
                        billingErrorListener.reportError(billingResult, S_2.m);
                    } else if (K1.c_2.f(new f_2(billingClient, billingErrorListener, 1, false), 30000L, new B.f_2(15, billingClient, billingErrorListener), billingClient.r(), billingClient.j())
                            == null) {
                        g_2 billingResult = billingClient.g();
                        billingClient.t(25, 9, billingResult);
                        z_2 emptyPurchases = C_2.e;
                        billingErrorListener.reportError(billingResult, S_2.m);
                    }
                }
                return;
            }
        }
    }
}
