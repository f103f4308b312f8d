/*
 * Receives progress from one TextToSpeech file synthesis started by TtsManager.synthesizeItem. A
 * finished item posts a SpeakNextTask to the main thread, carrying the same text list, index and
 * callback. An error completes the callback with false.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;

import java.io.File;
import java.util.LinkedList;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final insets.CallbackWrapper callback;
    public final Context context;
    public final int index;
    public final TtsManager owner;
    public final LinkedList texts;

    public TtsProgressListener(TtsManager owner, Context ctx, LinkedList texts, int index,
            insets.CallbackWrapper callback) {
        this.owner = owner;
        this.context = ctx;
        this.texts = texts;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onDone(String utteranceId) {
        File file = new File(context.getFilesDir(), "remind/2147483590.wav");
        file.exists();
        // onDone arrives on the engine's thread; posting to the main Looper runs the follow-up
        // task on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SpeakNextTask(this, texts, index, callback, 0));
    }

    @Override
    public final void onError(String utteranceId) {
        // An error on any item ends the list with false, and no SpeakNextTask is posted.
        callback.completeWith(false);
    }

    @Override
    public final void onStart(String utteranceId) {
    }
}
