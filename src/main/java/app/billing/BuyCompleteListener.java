/*
 * Reacts to the outcome of billing steps on the buy screen, choosing by type: 0 for the billing
 * connection, 1 for a restore, and any other value for a purchase, which BuyClickListener creates
 * with 2. Successful restore and purchase results post a UiUpdateRunnable through runOnUiThread,
 * so the screen changes on the UI thread whichever thread calls completeWith.
 */
package app.billing;

import util.DateUtils;

import com.jalnovik.okalarm.buy.OKBuyActivity;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import app.core.AlarmRefresher;

public final class BuyCompleteListener implements CompleteInterface {
    public final int type;
    public final OKBuyActivity activity;

    public BuyCompleteListener(OKBuyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // com.jalnovik.okalarm.myInterface.CompleteInterface
    public final void completeWith(boolean success) {
        OKBuyActivity buyActivity = this.activity;
        switch (this.type) {
            case 0: {
                // Billing connection finished
                int flag = OKBuyActivity.initFlag;
                // Progress is hidden for both outcomes; only success enables the purchase and
                // restore buttons.
                AlarmRefresher.hideProgress();
                if (success) {
                    buyActivity.purchaseButton.setEnabled(true);
                    buyActivity.restoreButton.setEnabled(true);
                    return;
                } else {
                    DateUtils.showMessage("Connection fail!");
                    return;
                }
            }
            case 1:
                if (success) {
                    int flag = OKBuyActivity.initFlag;
                    buyActivity.runOnUiThread(new UiUpdateRunnable(buyActivity, 1));
                    return;
                } else {
                    // A failed restore only re-enables the restore button so another attempt can
                    // be made.
                    buyActivity.restoreButton.setEnabled(true);
                    return;
                }
            default: {
                int flag = OKBuyActivity.initFlag;
                if (success) {
                    buyActivity.runOnUiThread(new UiUpdateRunnable(buyActivity, 0));
                    return;
                }
                // A failed purchase changes nothing on the screen.
                return;
            }
        }
    }
}
