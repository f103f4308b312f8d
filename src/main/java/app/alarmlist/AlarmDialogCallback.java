/*
 * Closes the confirmation sheet shown before plans are marked as vacation. A true result first
 * shows an ad with a fresh callback for the same fragment and sheet, and that callback's
 * complete() applies the plans and dismisses the sheet. A false result only dismisses the sheet.
 */
package app.alarmlist;

import ads.AdManager;

import app.core.BottomSheetDialog;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

public final class AlarmDialogCallback implements CompleteInterface, CompleteWithNoParamsInterface {
    public final BottomSheetDialog dialog;
    public final PlanFragment fragment;

    public AlarmDialogCallback(PlanFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void complete() {
        fragment.applyPlans();
        dialog.dismiss();
    }

    @Override
    public void completeWith(boolean success) {
        PlanFragment fragment = this.fragment;
        BottomSheetDialog dialog = this.dialog;
        if (success) {
            AdManager.getInstance().showAd(MyApplication.getCurrentActivity(), new AlarmDialogCallback(fragment, dialog));
        } else {
            dialog.dismiss();
        }
    }
}
