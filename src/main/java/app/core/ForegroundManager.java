package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * The app's ringtone player (also named core.RingtonePlayer): plays one built-in res/raw tone or a
 * custom file from files/ringtone in a loop on the alarm stream with the platform MediaPlayer.
 */
public final class ForegroundManager {
    public static ForegroundManager instance;

    /** The application Context. */
    public Object context;
    /** The MediaPlayer that is playing, or null. */
    public Object player;
    /** The AudioFocusRequest that a preview screen holds, or null. */
    public Object focusRequest;

    public static synchronized ForegroundManager getInstance(Context context) {
        if (instance == null) {
            instance = new ForegroundManager();
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    public final void playRaw(int resId, float volume) {
        Context ctx = (Context) context;
        play(Uri.parse("android.resource://" + ctx.getPackageName() + "/" + resId), volume);
    }

    public final void playFile(File file, float volume) {
        play(Uri.fromFile(file), volume);
    }

    private void play(Uri uri, float volume) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mediaPlayer.setDataSource((Context) context, uri);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
        } catch (Exception e) {
            Log.e("ForegroundManager", "cannot play " + uri, e);
            mediaPlayer.release();
        }
    }

    /** Stops and releases the tone that is playing, if any. */
    public final void stop() {
        MediaPlayer mediaPlayer = (MediaPlayer) player;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            player = null;
        }
    }
}
