package selection;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public interface ChunkSourceFactory {
    collect.ImmutableSet createChunkSources(int rendererIndex, media.MappedTracks trackGroup, int[] formatSupport);
}
