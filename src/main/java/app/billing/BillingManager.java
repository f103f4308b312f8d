package app.billing;

import K1.j_2;
import K1.v_2;

import alarm.ui.AlarmTaskCallback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.alarm.AppHelper;

import com.android.billingclient.api.Purchase;
import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import app.core.MultiCallback;
import app.core.PreferenceStore;

import app.network.RequestHelper;

import java.util.HashMap;

import org.json.JSONObject;

public final class BillingManager {
    public static volatile BillingManager instance;
    public volatile K1.c_2 billingClient;
    public BuyCompleteListener buyCallback;

    public String offerToken;
    public j_2 productDetails;
    public BuyCompleteListener purchaseCallback;
    public Y.c_2 dataStore;
    public int maxRetries;

    public final void initBillingClient() {
        Context context = MyApplication.appContext;
        K1.b_2 builder = new K1.b_2(context);
        builder.c = new MultiCallback(11, this);
        builder.b = new AppHelper(2);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.b == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        K1.c_2 client;
        if (builder.c != null) {
            AppHelper pendingPurchases = (AppHelper) builder.b;
            MultiCallback listener = (MultiCallback) builder.c;
            client = builder.a() ? new v_2(pendingPurchases, context, listener) : new K1.c_2(pendingPurchases, context, listener);
        } else {
            AppHelper pendingPurchases = (AppHelper) builder.b;
            client = builder.a() ? new v_2(pendingPurchases, context) : new K1.c_2(pendingPurchases, context);
        }
        this.billingClient = client;
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    BillingManager billingManager = new BillingManager();
                    billingManager.maxRetries = 3;
                    billingManager.initBillingClient();
                    billingManager.dataStore = Y.c_2.a(MyApplication.appContext);

                    instance = billingManager;
                }
            }
        }
        return instance;
    }

    public final void handlePurchase(Purchase purchase, CompleteInterface callback) {
        JSONObject rawResponse = purchase.c;
        long expireTime = rawResponse.optLong("purchaseTime") + 1730428928L;
        if (expireTime <= System.currentTimeMillis()) {
            callback.completeWith(false);
            return;
        }
        String orderId = rawResponse.optString("orderId");
        String orderIdOrNull = TextUtils.isEmpty(orderId) ? null : orderId;
        String purchaseToken = purchase.getPurchaseToken();
        long purchaseTime = rawResponse.optLong("purchaseTime");

        HashMap requestModel = new HashMap();
        requestModel.put("orderId", orderIdOrNull);
        requestModel.put("purchaseToken", purchaseToken);
        requestModel.put(purchaseTime, purchaseTime);

        PreferenceStore.getInstance().isOneYearPurchase = true;
        PreferenceStore.getInstance().oneYearExpireTime = purchaseTime + 1730428928L;
        PreferenceStore.getInstance().savePreferences();

        RequestHelper.getInstance();
        RequestHelper.sendPostRequest("addGoogleOrder", requestModel, new AlarmTaskCallback(3));

        PreferenceStore.getInstance().isOneYearPurchase = true;
        PreferenceStore.getInstance().oneYearExpireTime = expireTime;
        PreferenceStore.getInstance().receipt = purchase.getPurchaseToken();
        PreferenceStore.getInstance().savePreferences();

        Intent intent = new Intent("buy_Success_Action");
        dataStore.c(intent);

        callback.completeWith(true);
    }
}
