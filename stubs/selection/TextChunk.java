package selection;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class TextChunk {
    public final int rendererIndex;
    public final media.MappedTracks trackGroup;
    public final int trackIndex;
    public final VideoConstraints parameters;
    public final int formatSupport;
    public final String selectedAudioLanguage;

    public TextChunk(int rendererIndex, media.MappedTracks trackGroup, int trackIndex, VideoConstraints parameters, int formatSupport, String selectedAudioLanguage) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.selectedAudioLanguage = selectedAudioLanguage;
    }
}
