package app.core;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import app.billing.BillingManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One class for several roles (kind picks the listener role): the shared timer that drives the
 * once-a-second countdowns (getInstance()/getHandler()), the Play Billing listeners of
 * BillingManager (kind 14: a purchase was acknowledged; kind 15: the owned purchases were
 * queried for a restore), and the format holder that MetadataRenderer reads.
 */
public final class BillingErrorListener implements AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    private static BillingErrorListener instance;

    public final int kind;
    public final Object owner;
    public final Object payload;
    public Timer timer;
    public Object format;

    public BillingErrorListener() {
        this(0, null, null);
    }

    public BillingErrorListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public static synchronized BillingErrorListener getInstance() {
        if (instance == null) {
            instance = new BillingErrorListener();
            instance.timer = new Timer("countdown", true);
        }
        return instance;
    }

    /** Runs task every period ms, the first time after one period. */
    public void schedule(TimerTask task, long period) {
        timer.schedule(task, period, period);
    }

    public void removeTask(TimerTask task) {
        task.cancel();
        timer.purge();
    }

    public void clear() {
        format = null;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingManager manager = (BillingManager) owner;
        if (billingResult.getResponseCode() == 0) {
            manager.handlePurchase((Purchase) payload, manager.buyCallback);
        } else if (manager.buyCallback != null) {
            manager.buyCallback.completeWith(false);
        }
    }

    /** Kind 15: every owned purchase is handled again; with none the restore reports false. */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        BillingManager manager = (BillingManager) owner;
        CompleteInterface callback = (CompleteInterface) payload;
        if (billingResult.getResponseCode() != 0 || purchases == null || purchases.isEmpty()) {
            callback.completeWith(false);
            return;
        }
        for (Purchase purchase : purchases) {
            manager.handlePurchase(purchase, callback);
        }
    }
}
