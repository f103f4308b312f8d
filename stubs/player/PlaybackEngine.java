package player;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public class PlaybackEngine implements common.PlayerHandle {
    public static final class Selection {
        public media.TrackGroups tracks = new media.TrackGroups();
    }

    public static final class Info {
        public Selection trackSelectorResult = new Selection();
        public int playbackState = 1;
        public Object playbackError;
        public int suppressionReason;
    }

    public Info playbackInfo = new Info();
    public boolean playWhenReady;
    private final Thread applicationThread = Thread.currentThread();

    public void verifyApplicationThread() {
        if (Thread.currentThread() != applicationThread) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }
}
