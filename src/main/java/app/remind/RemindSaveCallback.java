/*
 * Completion handlers for the add-reminder controller, chosen by kind. complete() shows progress
 * and asks the controller's remindModel to apply its schedule. Kind 1 handles a guide prompt: true
 * opens the system settings screen, and either answer records that the guide was seen. Any other
 * kind treats the value as a save result. It hides progress, then on success broadcasts
 * save_remind_Action and closes the controller, or on failure shows an error dialog.
 */
package app.remind;

import android.content.Intent;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.jalnovik.okalarm.remind.GAAddRemindController;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import dialog.DialogHelper;

public final class RemindSaveCallback implements CompleteWithNoParamsInterface, CompleteInterface {
    public final int kind;
    public final GAAddRemindController controller;

    @Override // com.jalnovik.okalarm.myInterface.CompleteInterface
    public void completeWith(boolean bool) {
        switch (this.kind) {
            case 1:
                this.controller.getClass();
                if (bool) {
                    Intent intent2 = new Intent("android.settings.SETTINGS");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.controller.startActivity(intent2);
                }
                // Stored for both answers, so declining also marks the guide as seen.
                PreferenceStore.getInstance().hasSawGuide = true;
                PreferenceStore.getInstance().savePreferences();
                return;
            default:
                this.controller.getClass();
                AlarmRefresher.hideProgress();
                if (bool) {
                    Intent intent = new Intent("save_remind_Action");
                    // Sent through the application context's LocalBroadcastManager, so only
                    // receivers registered in this process, such as the reminder list, get it.
                    LocalBroadcastManager.getInstance(MyApplication.appContext).sendBroadcast(intent);
                    this.controller.finish();
                    return;
                }
                // On failure the controller is not finished and stays on screen behind the dialog.
                DialogHelper.showMessage("Error", "", this.controller);
                return;
        }
    }

    @Override // com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface
    public void complete() {
        this.controller.getClass();
        AlarmRefresher.showProgress(this.controller);
        // Boolean.FALSE makes applySchedule run speech synthesis before reporting, and the new
        // kind 2 instance receives the save result.
        this.controller.remindModel.applySchedule(Boolean.FALSE, new RemindSaveCallback(this.controller, 2));
    }

    public RemindSaveCallback(GAAddRemindController controller, int i2) {
        this.kind = i2;
        this.controller = controller;
    }
}
