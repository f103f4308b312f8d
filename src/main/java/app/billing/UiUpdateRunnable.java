/*
 * Updates the buy screen after a successful restore or purchase and must run on the UI thread
 * because it touches views, which BuyCompleteListener ensures through runOnUiThread. Type 0 and
 * every other type do the same work: show the subscription-active message and put that same text
 * in the title view.
 */
package app.billing;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.buy.OKBuyActivity;

import dialog.DialogHelper;

public final class UiUpdateRunnable implements Runnable {
    public final int type;
    public final OKBuyActivity activity;

    public UiUpdateRunnable(OKBuyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OKBuyActivity buyActivity = this.activity;
        switch (this.type) {
            case 0: {
                int flag = OKBuyActivity.initFlag;
                DialogHelper.showMessage(buyActivity.getString(R.string.api_refresh_msg_subscription_active), "", buyActivity);
                buyActivity.titleView.setText(buyActivity.getString(R.string.api_refresh_msg_subscription_active));
                return;
            }
            default: {
                int flag = OKBuyActivity.initFlag;
                DialogHelper.showMessage(buyActivity.getString(R.string.api_refresh_msg_subscription_active), "", buyActivity);
                buyActivity.titleView.setText(buyActivity.getString(R.string.api_refresh_msg_subscription_active));
                return;
            }
        }
    }
}
