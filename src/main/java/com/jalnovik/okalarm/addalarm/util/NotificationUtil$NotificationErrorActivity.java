/*
 * Plain Activity with no layout of its own that shows, on creation, an error dialog with the
 * error_warning_notices text; ErrorMessageCallback receives code 5 and this activity.
 */
package com.jalnovik.okalarm.addalarm.util;

import errorcallback.ErrorMessageCallback;

import dialog.DialogHelper;

import android.app.Activity;
import android.os.Bundle;

import com.jalnovik.okalarm.R;

public class NotificationUtil$NotificationErrorActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Nothing is inflated, so the dialog is all this activity shows.
        DialogHelper.showErrorDialog(this.getString(R.string.error_warning_notices), this, new ErrorMessageCallback(5, this));
    }
}
