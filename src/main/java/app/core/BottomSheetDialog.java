/*
 * Builds a fresh confirm sheet in code on each show call; titleResId, cancelable and callback must
 * be set beforehand, as show reads them then, and dismiss closes the latest sheet.
 */
package app.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

/**
 * A confirm sheet from the bottom: its title, then OK and Cancel; the callback is told true for OK,
 * false for Cancel (cancelable: also by tapping outside, which tells nothing).
 */
public final class BottomSheetDialog {
    public final Activity activity;
    public int titleResId;
    public boolean cancelable;
    public CompleteInterface callback;
    public com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public BottomSheetDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, not density-independent units.
        content.setPadding(48, 48, 48, 48);
        TextView title = new TextView(activity);
        title.setText(titleResId);
        content.addView(title);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        // The buttons only report to the callback and don't close the sheet, so the callback must
        // call dismiss when it should go away.
        ok.setOnClickListener(v -> callback.completeWith(true));
        content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> callback.completeWith(false));
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A second show builds another sheet and leaves the first open; sheet then points only to
        // the new one.
        sheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
        sheet.setCancelable(cancelable);
        sheet.setContentView(content);
        sheet.show();
    }

    public void dismiss() {
        // Does nothing until show has run.
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
