package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

/**
 * One class for several small forwarders (also named callback., completion., app.wrapper.
 * CallbackWrapper). Kind 7: window-insets listener of BaseActivity.applyWindowInsets; the screen
 * lays out behind the system bars, so its root view gets their sizes as padding. Kind 8: hands a
 * completion on to valueChange of the target (AlarmEditor.setAlarmEnabled's task). Kinds 16, 19,
 * 20 and 21: hand a completion on to the target CompleteInterface.
 */
public final class CallbackWrapper implements OnApplyWindowInsetsListener, CompleteInterface {
    public final int kind;
    public final Object target;

    public CallbackWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void completeWith(boolean isSuccess) {
        switch (kind) {
            case 8:
                ((OneParamInterface) target).valueChange(isSuccess);
                return;
            case 16:
            case 19:
            case 20:
            case 21:
                ((CompleteInterface) target).completeWith(isSuccess);
                return;
            default:
        }
    }
}
