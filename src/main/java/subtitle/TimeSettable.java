package subtitle;

import androidx.media3.decoder.Decoder;

/**
 * Implementers also accept a time in microseconds through setTimeUs.
 */
public interface TimeSettable extends Decoder {

  /**
   * Sets a time.
   *
   * @param timeUs The time in microseconds.
   */
  void setTimeUs(long timeUs);
}
