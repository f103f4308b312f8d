package listeners;

import android.view.View;

import app.alarmlist.DeleteDialogCallback;
import app.core.BottomSheetDialog;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;

/**
 * A row button's click listener (kind 7: the skip button of an alarm in the plan tab's day list).
 * It asks first in a sheet; on OK, DeleteDialogCallback shows the reward ad and then skips the alarm
 * on that day, or takes the skip back when the button shows it skipped (selected).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;

    public ItemClickListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(MyApplication.getCurrentActivity());
        dialog.titleResId = v.isSelected() ? R.string.unskip_prompt : R.string.skip_prompt;
        dialog.cancelable = true;
        dialog.callback = new DeleteDialogCallback(this, v, dialog);
        dialog.show();
    }
}
