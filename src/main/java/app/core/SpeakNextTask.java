package app.core;

import java.util.LinkedList;

/** Posted on the main looper after one reminder text is written to its sound file: writes the next one. */
public final class SpeakNextTask implements Runnable {
    public final TtsProgressListener listener;
    public final LinkedList texts;
    public final int index;
    public final insets.CallbackWrapper callback;
    public final int kind;

    public SpeakNextTask(TtsProgressListener listener, LinkedList texts, int index, insets.CallbackWrapper callback, int kind) {
        this.listener = listener;
        this.texts = texts;
        this.index = index;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.owner.synthesizeItem(texts, index + 1, callback);
    }
}
