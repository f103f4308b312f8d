/*
 * decode runs decodeToBuffer from offset 0 over l bytes with SeekPosition.DEFAULT, passing a
 * consumer that wraps a builder, then wraps builder.o() in a CueTimeline.
 */
package subtitle;

import L0.j_2;
import V3.E_2;
import V3.F_2;
import V3.H_2;
import V3.W_2;

public interface SubtitleDecoder {
  default Subtitle decode(byte[] data, int size, int l) {
    F_2 empty = H_2.e_2;
    E_2 builder = new E_2(0, (byte) 0);

    j_2 callbackWrapper = new j_2(2, builder);
    decodeToBuffer(data, 0, l, SeekPosition.DEFAULT, callbackWrapper);

    W_2 subtitles = builder.o();
    return new CueTimeline(subtitles);
  }

  void decodeToBuffer(byte[] data, int size, int length, SeekPosition seekPosition, androidx.media3.common.util.Consumer resultConsumer);

  default void reset() {}
}
