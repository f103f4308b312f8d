/*
 * Time-indexed cue lists: events are counted, located by time and read by index.
 */
package subtitle;

import java.util.List;

public interface Subtitle {
  int getEventTimeCount();

  int getNextEventTimeIndex(long timeUs);

  long getEventTime(int index);

  List getCues(long timeUs);
}
