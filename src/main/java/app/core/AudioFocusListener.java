package app.core;

import android.media.AudioManager;

/**
 * Audio-focus listener of the ringtone preview. The preview is paused and resumed by the screen's
 * onPause/onResume, so a focus change needs no action here.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
