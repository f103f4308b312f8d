package media;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class TrackGroups {
    public collect.ImmutableList groups = collect.ImmutableList.fromArray(0, new Object[0]);
    public final java.util.Set<Integer> supportedTypes = new java.util.HashSet<>();

    public boolean isTypeSupported(int trackType) {
        return supportedTypes.contains(trackType);
    }
}
