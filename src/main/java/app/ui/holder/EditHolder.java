/*
 * Holds an edit field, its title label and a weak reference to the row view.
 */
package app.ui.holder;

import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EditHolder {

    public EditText editText;
    public TextView titleView;
    public WeakReference viewRef;
}
