/*
 * Turns a yes/no answer from a dialog or an async task into one of five actions on
 * MyCenterFragment, picked by the kind given at construction. The fragment creates it with kind 1
 * for the no-mail-app choice, 2 for the app-info request, 3 for the help dialog and 4 for the
 * update prompt, while both holiday paths use kind 0. Each action reads the fragment's resources
 * or activity, so it must run while the fragment is attached; a false answer does nothing except
 * in kind 1.
 */
package app.alarm.callbacks;

import com.jalnovik.okalarm.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.PreferenceStore;

import util.toast.ToastUtils;

public final class DialogResultHandler implements CompleteInterface {
    /**
     * Selects the branch in completeWith; any value other than 0 to 3 takes the store-page branch.
     */
    public final int kind;
    public final MyCenterFragment fragment;

    public DialogResultHandler(MyCenterFragment myCenterFragment, int kind) {
        this.kind = kind;
        this.fragment = myCenterFragment;
    }

    @Override
    public final void completeWith(boolean confirmed) {
        switch (this.kind) {
            case 0: {
                MyCenterFragment fragment = this.fragment;
                if (confirmed) {
                    Intent intent = new Intent("new_holiday_Action");
                    // LocalBroadcastManager.getInstance returns one instance per application, so
                    // refreshing the shared field here still leaves the login receiver registered
                    // in onViewCreated reachable through it.
                    fragment.localBroadcastManager = LocalBroadcastManager.getInstance(fragment.requireActivity());
                    fragment.localBroadcastManager.sendBroadcast(intent);
                    ToastUtils.show(fragment.getString(R.string.holiday_updated));
                    return;
                }
                return;
            }
            case 1: {
                MyCenterFragment fragment = this.fragment;
                // Looked up before the answer is checked, since both answers of this kind may
                // write to the clipboard.
                ClipboardManager clipboardManager = (ClipboardManager) fragment.requireActivity().getSystemService("clipboard");
                if (confirmed) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, fragment.getString(R.string.support_email)));
                    ToastUtils.show(fragment.getString(R.string.copied));
                    return;
                } else {
                    String supportText = fragment.getString(R.string.support_contact_alt);
                    // The alternate contact is copied only when the stored two-letter country is
                    // CN; for any other country, or none, the negative button ends with nothing
                    // copied.
                    if (!"CN".equals(PreferenceStore.getInstance().getCountry2())) {
                        return;
                    }
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, supportText));
                    ToastUtils.show(fragment.getString(R.string.copied));
                    return;
                }
            }
            case 2: {
                MyCenterFragment fragment = this.fragment;
                if (confirmed) {
                    ReloadRunnable reloadRunnable = new ReloadRunnable(fragment, 1);
                    // runOnUiThread runs the reload at once when already on the main thread and
                    // posts it otherwise, so the adapter is notified on the thread that owns the
                    // list.
                    fragment.requireActivity().runOnUiThread(reloadRunnable);
                    return;
                }
                return;
            }
            case 3: {
                MyCenterFragment fragment = this.fragment;
                if (confirmed) {
                    Intent intentLaunch = new Intent("android.settings.SETTINGS");
                    // NEW_TASK lets the settings screen start in a task of its own.
                    intentLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intentLaunch);
                    return;
                }
                return;
            }
            default: {
                MyCenterFragment fragment = this.fragment;
                if (confirmed) {
                    // Reached with kind 4 from appUpdateVersion when the user accepts the update
                    // prompt.
                    Intent intentStartAct = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.jalnovik.okalarm"));
                    fragment.requireActivity().startActivity(intentStartAct);
                }
                return;
            }
        }
    }
}
