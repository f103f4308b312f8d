/*
 * DecoderInputBuffer with an added public timeUs field; the replacement mode passes through.
 */
package subtitle;

import androidx.media3.decoder.DecoderInputBuffer;

public class SubtitleInputBuffer extends DecoderInputBuffer {
    public long timeUs;
    public SubtitleInputBuffer(int bufferReplacementMode) {
      super(bufferReplacementMode);
    }
}
