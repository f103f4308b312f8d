/*
 * Keeps one shared Play Billing client and turns an accepted purchase into stored professional
 * status, a server order record and a local broadcast. getInstance builds the single instance
 * lazily with double-checked locking, creating the client and the broadcast manager before
 * publishing it. BuyClickListener reads productDetails and offerToken from that instance and
 * stores its completion listener in buyCallback before launching a flow. handlePurchase reads the
 * purchase's JSON, turns away purchases whose fixed-offset expiry has already passed, and
 * otherwise saves the status, posts the order, broadcasts success and completes its callback with
 * true.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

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

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;



public final class BillingManager {
    /**
     * Volatile, so the unlocked null check in getInstance sees either null or a manager whose
     * fields were all set before publishing.
     */
    public static volatile BillingManager instance;
    public volatile BillingClient billingClient;
    public BuyCompleteListener buyCallback;

    public String offerToken;
    public ProductDetails productDetails;
    public BuyCompleteListener purchaseCallback;
    public LocalBroadcastManager dataStore;
    public int maxRetries;

    public final void initBillingClient() {
        Context context = MyApplication.appContext;
        // MultiCallback with code 11 is registered as the client's purchases listener, and the
        // library requires enablePendingPurchases before build.
        this.billingClient = BillingClient.newBuilder(context).setListener(new MultiCallback(11, this)).enablePendingPurchases().build();
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    BillingManager billingManager = new BillingManager();
                    billingManager.maxRetries = 3;
                    billingManager.initBillingClient();
                    billingManager.dataStore = LocalBroadcastManager.getInstance(MyApplication.appContext);

                    // The field is assigned only after maxRetries, the client and dataStore are
                    // set, so no thread can obtain a half-built manager.
                    instance = billingManager;
                }
            }
        }
        return instance;
    }

    public final void handlePurchase(Purchase purchase, CompleteInterface callback) {
        JSONObject rawResponse = json(purchase);
        // Expiry is purchaseTime plus a fixed offset in milliseconds; if that is at or before now,
        // the callback gets false and nothing is stored, posted or broadcast.
        long expireTime = rawResponse.optLong("purchaseTime") + 1730428928L;
        if (expireTime <= System.currentTimeMillis()) {
            callback.completeWith(false);
            return;
        }
        String orderId = rawResponse.optString("orderId");
        // An empty orderId is sent as null rather than as an empty string.
        String orderIdOrNull = TextUtils.isEmpty(orderId) ? null : orderId;
        String purchaseToken = purchase.getPurchaseToken();
        long purchaseTime = rawResponse.optLong("purchaseTime");

        HashMap requestModel = new HashMap();
        requestModel.put("orderId", orderIdOrNull);
        requestModel.put("purchaseToken", purchaseToken);
        requestModel.put("purchaseTime", purchaseTime);

        // Status and expiry are saved before the request is posted; the same two values are saved
        // again below, this time together with the purchase token as receipt.
        PreferenceStore.getInstance().isProfessional = true;
        PreferenceStore.getInstance().oneYearExpireTime = purchaseTime + 1730428928L;
        PreferenceStore.getInstance().savePreferences();

        RequestHelper.getInstance();
        RequestHelper.postRequest("addGoogleOrder", requestModel, new AlarmTaskCallback(3));

        PreferenceStore.getInstance().isProfessional = true;
        PreferenceStore.getInstance().oneYearExpireTime = expireTime;
        PreferenceStore.getInstance().receipt = purchase.getPurchaseToken();
        PreferenceStore.getInstance().savePreferences();

        // The success broadcast goes through LocalBroadcastManager, so only receivers in this
        // process get it, and it is sent before the callback runs.
        Intent intent = new Intent("buy_Success_Action");
        dataStore.sendBroadcast(intent);

        callback.completeWith(true);
    }

    /** The purchase's own JSON (purchaseTime, orderId, ...). */
    public static JSONObject json(Purchase purchase) {
        // If the JSON does not parse, an empty object comes back, so optLong gives 0 and optString
        // gives ""; handlePurchase then computes an expiry equal to the offset alone, which lies
        // in the past, and completes with false.
        try {
            return new JSONObject(purchase.getOriginalJson());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
