// Stand-in for UMP's consent-info request runnable (not served): the answer is always "consent not required"; no form, no network.
package tasks;

import android.app.Activity;

import consent.ConsentController;
import consent.ItemActionCallback;

public final class MoveDatabaseTask implements Runnable {
    private final ItemActionCallback handler;

    public MoveDatabaseTask(ItemActionCallback handler, Activity activity, Object params, Object onSuccess, Object onFailure, int kind, boolean flag) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.consentStatus = ConsentController.NOT_REQUIRED;
    }
}
