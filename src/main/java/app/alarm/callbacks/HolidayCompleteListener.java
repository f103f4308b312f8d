/*
 * Drives the holiday-data prompt for non-professional users: as the prompt's listener it either
 * dismisses it or shows an ad, handing a fresh copy of itself to AdManager as the no-argument
 * callback. That callback creates the fragment's holiday helper on first use, starts the fetch
 * with a kind-0 DialogResultHandler that broadcasts and toasts on success, and closes the prompt.
 */
package app.alarm.callbacks;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import ads.AdManager;

import core.PromptDialog;

import app.alarm.AppHelper;

public final class HolidayCompleteListener implements CompleteWithNoParamsInterface, CompleteInterface {
    public final MyCenterFragment fragment;
    public final PromptDialog dialog;

    public HolidayCompleteListener(MyCenterFragment fragment, PromptDialog promptDialog) {
        this.fragment = fragment;
        this.dialog = promptDialog;
    }

    @Override
    public final void complete() {
        MyCenterFragment fragment = this.fragment;
        if (fragment.holidayManager == null) {
            fragment.holidayManager = new AppHelper(23);
        }
        fragment.holidayManager.fetchHolidays(new DialogResultHandler(fragment, 0));
        this.dialog.dismiss();
    }

    @Override
    public final void completeWith(boolean bl) {
        MyCenterFragment fragment = this.fragment;
        PromptDialog promptDialog = this.dialog;
        if (bl) {
            AdManager adManager = AdManager.getInstance();
            adManager.showAd(MyApplication.getCurrentActivity(), new HolidayCompleteListener(fragment, promptDialog));
        } else {
            promptDialog.dismiss();
        }
    }
}
