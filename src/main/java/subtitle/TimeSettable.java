package subtitle;

import f0.b_2;

/**
 * Implementers also accept a time in microseconds through setTimeUs.
 */
public interface TimeSettable extends b_2 {

  /**
   * Sets a time.
   *
   * @param timeUs The time in microseconds.
   */
  void setTimeUs(long timeUs);
}
