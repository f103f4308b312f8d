/*
 * Output buffer exposing a held Subtitle on a timeline shifted by offsetUs: queries subtract
 * offsetUs from the time asked, and returned event times have it added. release clears the buffer
 * and hands it back to the owner type chosen by the constructor.
 */
package subtitle;

import L0.j_2;

import androidx.media3.decoder.DecoderOutputBuffer;

import java.util.List;

public final class SubtitleOutputBuffer extends DecoderOutputBuffer implements Subtitle {
  // 0: owned by an n0.b_2 pool, otherwise released through an L0.j_2 owner.
  public final int mode;

  public Object owner;
  public long subsampleOffsetUs;
  public Subtitle subtitle;

  /**
   * The no-argument constructor leaves owner null, so owner must be set to an L0.j_2 before
   * release is called.
   */
  public void release() {
    Object owner = this.owner;
    switch (mode) {
      case 0 -> {
        n0.b_2 outputPool = (n0.b_2) owner;
        synchronized (outputPool.b) {
          this.clear();
          this.subsampleOffsetUs = 0L;
          this.subtitle = null;

          outputPool.f[outputPool.h++] = this;

          if (!outputPool.c.isEmpty() && outputPool.h > 0) {
            outputPool.b.notify();
          }
        }
      }
      default -> {
        j_2 wrapper = (j_2) owner;
        P0.i_2 bufferPool = (P0.i_2) wrapper.e;
        this.clear();
        this.subsampleOffsetUs = 0L;
        this.subtitle = null;
        bufferPool.b.add(this);
      }
    }
  }

  public long offsetUs;

  @Override
  public final int getEventTimeCount() {
      Subtitle subtitle = this.subtitle;
      // getClass throws NullPointerException when no subtitle is set, such as after release.
      subtitle.getClass();
      return subtitle.getEventTimeCount();
  }

  @Override
  public final int getNextEventTimeIndex(long timeUs) {
      Subtitle subtitle = this.subtitle;
      subtitle.getClass();
      // e.g. offsetUs 1000000 and timeUs 1500000 query the inner subtitle at 500000.
      return subtitle.getNextEventTimeIndex(timeUs - offsetUs);
  }

  @Override
  public final long getEventTime(int index) {
      Subtitle subtitle = this.subtitle;
      subtitle.getClass();
      return subtitle.getEventTime(index) + offsetUs;
  }

  @Override
  public final List getCues(long timeUs) {
      Subtitle subtitle = this.subtitle;
      subtitle.getClass();
      return subtitle.getCues(timeUs - offsetUs);
  }

  public SubtitleOutputBuffer() {
    mode = 1;
  }

  public SubtitleOutputBuffer(n0.b_2 owner) {
    mode = 0;
    this.owner = owner;
  }
}
