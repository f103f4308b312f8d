/*
 * Purchase screen. It calls AlarmRefresher.showProgress, picks its title from PreferenceStore's
 * isUpgrade flag, and wires the buy and restore buttons to BuyClickListener with arguments 0 and
 * 1. Both buttons start disabled. A BuyCompleteListener is then set as the billing singleton's
 * purchase callback before its client starts connecting.
 */
package com.jalnovik.okalarm.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.billing.BillingManager;
import app.billing.BuyClickListener;
import app.billing.BuyCompleteListener;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

import app.core.AlarmRefresher;
import app.core.PreferenceStore;

public class OKBuyActivity extends BaseActivity {
    /** Read by the billing listeners before they touch this screen (class set up). */
    public static int initFlag;
    public Button purchaseButton;
    public Button restoreButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmRefresher.showProgress(this);
        setContentView(R.layout.okalarm_buy);

        View rootView = findViewById(R.id.main);
        // The root view goes to applyWindowInsets because BaseActivity lets content draw behind
        // the status bar.
        applyWindowInsets(rootView);

        // 设置标题
        if (PreferenceStore.getInstance().isUpgrade)
            titleView.setText(this.getString(R.string.update_okalarm_to_plus));
        else
            titleView.setText(this.getString(R.string.buy_plus_title));

        // 设置购买按钮
        purchaseButton = findViewById(R.id.buy_button);
        purchaseButton.setBackgroundColor(getColor(R.color.orangeTint));
        purchaseButton.setOnClickListener(new BuyClickListener(this, 0));

        // 恢复购买
        restoreButton = findViewById(R.id.restore_button);
        restoreButton.setOnClickListener(new BuyClickListener(this, 1));

        purchaseButton.setEnabled(false);
        restoreButton.setEnabled(false);

        BillingManager instance = BillingManager.getInstance();
        BuyCompleteListener callback = new BuyCompleteListener(this, 0);
        // The callback is stored before startConnection, so it is already set when the connection
        // attempt begins.
        instance.purchaseCallback = callback;
        instance.billingClient.startConnection(new AlarmRefresher(instance, callback, false));
    }
}
