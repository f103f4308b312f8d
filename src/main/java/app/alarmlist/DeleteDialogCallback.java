/*
 * Reacts to a bottom-sheet choice made on an alarm row. completeWith(true) passes a fresh copy of
 * this callback, with the same source, view and dialog, to AdManager's reward ad.
 * completeWith(false) just closes the dialog. complete() runs the pass deletion for the clicked
 * holder and then closes the dialog.
 */
package app.alarmlist;

import android.view.View;

import androidx.annotation.NonNull;

import listeners.ItemClickListener;

import app.core.BottomSheetDialog;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import ads.AdManager;

public final class DeleteDialogCallback implements CompleteInterface, CompleteWithNoParamsInterface {
    public final ItemClickListener source;

    public final View view;

    public final BottomSheetDialog dialog;

    public DeleteDialogCallback(@NonNull ItemClickListener source, View v, @NonNull BottomSheetDialog dialog) {
        this.source = source;
        this.view = v;
        this.dialog = dialog;
    }

    @Override
    public void complete() {
        AlarmViewHolder viewHolder = (AlarmViewHolder)this.source.holder;
        // The clicked view's selected state chooses the detailed path in deleteAlarmPasses.
        boolean isDeltailed = this.view.isSelected();
        AlarmViewHolder.deleteAlarmPasses(viewHolder, isDeltailed);
        this.dialog.dismiss();
    }

    @Override
    public void completeWith(boolean success) {
        if (success) {
            AdManager.getInstance().showRewardAd(MyApplication.getCurrentActivity(),
                    new DeleteDialogCallback(this.source, this.view, this.dialog));
        } else {
            this.dialog.dismiss();
        }
    }
}
