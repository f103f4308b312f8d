package dialogbase;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnovik.okalarm.R;

/**
 * The app's base dialog: the subclass's layout with one confirm button under it. confirmButton and
 * actionButton are the same button (the subclasses use both names).
 */
public class BaseActivity2 extends Dialog {
    public Button confirmButton;
    public Button actionButton;

    public BaseActivity2(Context context) {
        super(context);
    }

    public BaseActivity2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(layoutResID, root, true);
        confirmButton = new Button(getContext());
        confirmButton.setText(R.string.confirm);
        root.addView(confirmButton);
        actionButton = confirmButton;
        super.setContentView(root);
    }
}
