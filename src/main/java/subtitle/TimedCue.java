package subtitle;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * A list of cues with its start time and duration. The end time is unset when either of them is
 * unset.
 */
public final class TimedCue {

  public final ImmutableList cues;
  public final long startTimeUs;
  public final long durationUs;
  public final long endTimeUs;

  /**
   * Creates an instance.
   *
   * @param cues See {@link #cues}.
   * @param startTimeUs See {@link #startTimeUs}.
   * @param durationUs See {@link #durationUs}.
   */
  public TimedCue(List cues, long startTimeUs, long durationUs) {
    this.cues = ImmutableList.copyOf(cues);
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
    // Example: start 1000 and duration 500 give an end of 1500; the sentinel is never added to a
    // real time.
    this.endTimeUs =
        (startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L)
            ? -9223372036854775807L
            : (startTimeUs + durationUs);
  }
}
