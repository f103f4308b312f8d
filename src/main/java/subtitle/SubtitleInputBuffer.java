package subtitle;

import f0.d;

public class SubtitleInputBuffer extends d {
    /**
     * Time of this buffer's content in microseconds.
     */
    public long timeUs;
    public SubtitleInputBuffer(int bufferReplacementMode) {
      super(bufferReplacementMode);
    }
}
