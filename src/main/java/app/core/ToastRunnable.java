/*
 * Runnable that shows a short toast of the given string resource on the application context each
 * time it runs.
 */
package app.core;

import android.widget.Toast;

import com.jalnovik.okalarm.MyApplication;

public final class ToastRunnable implements Runnable {

    public final int messageID;
    public ToastRunnable(int messageID) {
        this.messageID = messageID;
    }

    @Override
    public final void run() {
        Toast.makeText(MyApplication.appContext, this.messageID, Toast.LENGTH_SHORT).show();
    }

}
