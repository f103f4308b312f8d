/*
 * Dispatches clicks on the plan screen's buttons by type, as wired in PlanFragment.onCreateView.
 * The month label (0) and the year (1) both open the add-plan date dialog, the add button (2)
 * shows a tip, and the delete button (3) confirms deletion of the selected plans. The save button
 * (4) marks plans as workdays, and the today button (default) marks them as vacation. Saving in
 * case 4 and in applyPlans relies on a latch of 2 that updatePlans and savePlans each count down.
 */
package app.alarmlist;

import android.content.Intent;
import android.view.View;

import ads.AdManager;

import app.alarm.tasks.SqliteEventStoreTask;
import app.core.BottomSheetDialog;
import app.core.PreferenceStore;

import com.jalnovik.okalarm.R;

import util.DateUtils;
import dialog.DialogHelper;

import views.ViewHelper;

import java.util.concurrent.CountDownLatch;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final PlanFragment owner;

    public ClickHandler(PlanFragment fragment, int i) {
        type = i;
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                owner.openAddPlan();
                return;
            case 1:
                owner.openAddPlan();
                return;
            case 2:
                DialogHelper.showMessage(owner.getString(R.string.tips_alarm), owner.getString(R.string.alarm_annotation), owner.requireActivity());
                return;
            // Deleting needs a non-empty selection; the confirm dialog gets a task holding the
            // selection and a type 1 DateCallback, whose true result broadcasts the reset action.
            case 3: {
                PlanFragment fragment = owner;
                if (fragment.selectedPlans.size() == 0) {
                    DialogHelper.showMessage(fragment.getString(R.string.no_data), "", fragment.requireActivity());
                    return;
                } else {
                    DialogHelper.showConfirm(fragment.getString(R.string.confirm_del), "", fragment.requireActivity(), new SqliteEventStoreTask(fragment, fragment.selectedPlans, new DateCallback(fragment, 1), 2));
                    return;
                }
            }
            case 4: {
                PlanFragment owner = this.owner;
                if (owner.hasPlans()) {
                    ViewHelper.setViewState(owner.getView(), Boolean.FALSE);
                    owner.loading = Boolean.TRUE;
                    // The count of 2 matches the two calls below: each counts down at once for an
                    // empty list, and ErrorLogger counts down when a write fails.
                    CountDownLatch countDownLatch = new CountDownLatch(2);

                    // Marks the plans as workdays and waits for both writes.
                    owner.updatePlans(owner.selectedPlans, Boolean.FALSE, countDownLatch);
                    owner.savePlans(owner.planList, Boolean.FALSE, countDownLatch);
                    try {
                        countDownLatch.await();
                        owner.loadPlans();
                        final Intent intent = new Intent("reset_alarm_action");
                        owner.broadcastManager.sendBroadcast(intent);
                    } catch (Exception e) {
                        ViewHelper.setViewState(owner.getView(), Boolean.TRUE);
                        owner.loading = Boolean.FALSE;
                        DateUtils.log("Error");
                    }
                }
                return;
            }
            default: {
                PlanFragment fragment = owner;
                // The interstitial is requested before the check, so it is shown even when there
                // is nothing to save; with skipConfirm set, the plans are applied directly instead
                // of through the sheet.
                AdManager.getInstance().showInterstitial();
                if (fragment.hasPlans()) {
                    if (PreferenceStore.getInstance().skipConfirm) {
                        fragment.applyPlans();
                        return;
                    }
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.getActivity());
                    bottomSheetDialog.titleResId = (R.string.instructions1);
                    bottomSheetDialog.cancelable = true;
                    bottomSheetDialog.callback = new AlarmDialogCallback(fragment, bottomSheetDialog);
                    bottomSheetDialog.show();
                }
                return;
            }
        }
    }
}
