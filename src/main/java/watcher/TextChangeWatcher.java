/*
 * Forwards the full text of an edit field to a TextChangedInterface listener after each edit is
 * applied; the before and during callbacks do nothing.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnovik.okalarm.myInterface.TextChangedInterface;

/** Reports the edited text to its listener after each change. */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final TextChangedInterface listener;

    public TextChangeWatcher(int kind, TextChangedInterface listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sends the whole current text, not the changed range: typing c into "ab" reports "abc".
        listener.textDidChanged(s.toString());
    }
}
