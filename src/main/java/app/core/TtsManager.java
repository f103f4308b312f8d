/*
 * Wraps one shared TextToSpeech engine that runs on the application context. getInstance builds
 * the engine with the manager as its init listener, and onInit then sets the language, pitch and
 * rate and marks the manager ready. synthesizeItem writes one entry of a text list to a wav file
 * and attaches a TtsProgressListener bound to that index, which reports to the callback.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.jalnovik.okalarm.MyApplication;

import java.io.File;
import java.util.LinkedList;
import java.util.Locale;

public final class TtsManager implements TextToSpeech.OnInitListener {
    public static TtsManager instance;
    public Context context;
    public TextToSpeech tts;
    public boolean ready = false;

    public TtsManager() {
        LinkedList linkedList = new LinkedList();
    }

    // Synthesizes the text at index into a wav file under "remind"; completes with true once every text is done.
    public final void synthesizeItem(LinkedList texts, int index, insets.CallbackWrapper callback) {
        if (index >= texts.size()) {
            callback.completeWith(true);
            return;
        }
        String text = (String) texts.get(index);
        Context deviceCtx = this.context.createDeviceProtectedStorageContext();
        File dir = new File(deviceCtx.getFilesDir(), "remind");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The plus binds left to right, so index is added to the int before the ".wav" is
        // appended. Index 0 gives "2147483590.wav" and index 2 gives "2147483592.wav"; from index
        // 58 the int sum wraps past Integer.MAX_VALUE.
        File outFile = new File(dir, 2147483590 + index + ".wav");
        Bundle bundle = new Bundle();
        bundle.putString("utteranceId", "ttsOutput");
        TextToSpeech tts = this.tts;
        // Every item uses the same utterance id "ttsOutput", so the listener is replaced on each
        // call and is bound to the current index.
        tts.setOnUtteranceProgressListener(new TtsProgressListener(this, deviceCtx, texts, index, callback));
        tts.synthesizeToFile(text, bundle, outFile, "ttsOutput");
    }

    @Override
    public final void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS. ready stays false on failure, and synthesizeItem does not
        // check it.
        if (status == 0) {
            Locale locale = Locale.getDefault();
            TextToSpeech tts = this.tts;
            int result = tts.setLanguage(locale);
            // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED; either one falls back to US
            // English.
            if (result == -1 || result == -2) {
                tts.setLanguage(Locale.US);
            } else {
                locale.toString();
            }
            tts.setPitch(1.0f);
            tts.setSpeechRate(1.0f);
            this.ready = true;
        }
    }

    /**
     * The engine calls onInit asynchronously later, so a freshly returned instance may not be
     * ready yet.
     */
    public static synchronized TtsManager getInstance() {
        TtsManager instance2;
        synchronized (TtsManager.class) {
            if (instance == null) {
                Context ctx = MyApplication.appContext;
                TtsManager manager = new TtsManager();
                manager.context = ctx;
                manager.tts = new TextToSpeech(ctx, manager);
                instance = manager;
            }
            instance2 = instance;
        }
        return instance2;
    }
}
