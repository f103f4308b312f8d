package util.toast;

import android.widget.Toast;

import com.jalnovik.okalarm.MyApplication;

/** Shows a short toast with the app's context. */
public final class ToastUtils {
    public static void show(String text) {
        Toast.makeText(MyApplication.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
