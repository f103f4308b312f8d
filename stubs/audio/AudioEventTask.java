package audio;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
public final class AudioEventTask implements Runnable {
    public final AudioEvents events;
    public final Exception error;
    public final int kind;

    public AudioEventTask(AudioEvents events, Exception error, int kind) {
        this.events = events;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
