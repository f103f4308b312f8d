/*
 * Text watcher bound to one row position that reports each finished edit as that position plus the
 * field's new text to RemindAddListener, which forwards them to changeTxtBlock.
 */
package app.remind;

import android.text.Editable;
import android.text.TextWatcher;

public final class IndexedTextWatcher implements TextWatcher {

    public final RemindAddListener listener;
    public final int position;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only this hook acts. It sends the whole text after the edit, not just the changed range.
        String obj = editable.toString();
        this.listener.intAndStringParam(this.position, obj);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    public IndexedTextWatcher(RemindAddListener remindAddListener, int i) {
        this.listener = remindAddListener;
        this.position = i;
    }
}
