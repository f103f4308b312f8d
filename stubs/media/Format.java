package media;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class Format {
    public int width = -1;
    public int height = -1;
    public DrmInit drmInitData;

    public int getPixelCount() {
        return width == -1 || height == -1 ? -1 : width * height;
    }
}
