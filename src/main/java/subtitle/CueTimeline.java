/*
 * Turns a collection of TimedCue into parallel sequences of event times and the cue list shown
 * from each time, and answers subtitle queries from them. A single cue gives one or two events
 * directly. Several cues are ordered by CUE_ORDER, and each adds a start event plus, when its
 * duration is set, an end event carrying H_2.n(). An overlap is resolved by pulling the previous
 * event forward to the new start.
 */
package subtitle;

import V3.H_2;
import V3.U_2;
import V3.W_2;
import V3.p_2;

import app.util.y_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** A {@link Subtitle} built from a set of {@link TimedCue}s. */
public final class CueTimeline implements Subtitle {

  // Natural ordering applied to a key taken from each timed cue.
  public static final p_2 CUE_ORDER = new p_2(new F0.g_2(3), U_2.b);

  public final List cueLists;
  /**
   * Event times in microseconds; slot i pairs with cueLists entry i, and slots at or past
   * cueLists.size() keep Long.MAX_VALUE.
   */
  public final long[] eventTimesUs;

  public CueTimeline(W_2 timedCues) {
    if (timedCues.size() == 1) {
      Iterator iterator = timedCues.iterator();
      Object first = iterator.next();
      if (!iterator.hasNext()) {
        TimedCue subtitle = (TimedCue) first;
        // An unset start (-9223372036854775807L) counts as 0; an unset duration gives only the
        // start event.
        long baseTimeUs = subtitle.startTimeUs == -9223372036854775807L ? 0 : subtitle.startTimeUs;
        if (subtitle.durationUs == -9223372036854775807L) {
          cueLists = H_2.p(subtitle.cues);
          eventTimesUs = new long[] {baseTimeUs};
        } else {
          cueLists = H_2.q(subtitle.cues, H_2.n());
          eventTimesUs = new long[] {baseTimeUs, baseTimeUs + subtitle.durationUs};
        }
        return;
      }
      // The set reported one element but yielded more: list up to five of them.
      StringBuilder builder = new StringBuilder("expected one element but was: <");
      builder.append(first);
      for (int i = 0; i < 4 && iterator.hasNext(); i++) {
        builder.append(", ");
        builder.append(iterator.next());
      }
      if (iterator.hasNext()) {
        builder.append(", ...");
      }
      builder.append('>');
      throw new IllegalArgumentException(builder.toString());
    }

    // Slots that receive no event keep Long.MAX_VALUE.
    eventTimesUs = new long[timedCues.size() * 2];
    Arrays.fill(eventTimesUs, Long.MAX_VALUE);
    ArrayList cueLists = new ArrayList<>();
    int eventNumber = 0;
    for (Object element :
        H_2.r(
            CUE_ORDER, timedCues)) {
      TimedCue cue = (TimedCue) element;
      long start = cue.startTimeUs == -9223372036854775807L ? 0 : cue.startTimeUs;
      long end = start + cue.durationUs;
      List cues = cue.cues;
      boolean startTimeHandled = false;
      if (eventNumber != 0) {
        int previousEventNumber = eventNumber - 1;
        long lastSignaledEventTimeUs = eventTimesUs[previousEventNumber];
        // e.g. a cue at 0 lasting 5000000 µs leaves events 0 and 5000000. A next cue at 3000000
        // lasting 4000000 µs moves slot 1 to 3000000 with its cues, then appends 7000000.
        if (lastSignaledEventTimeUs >= start) {
          if (lastSignaledEventTimeUs == start
              && ((List) cueLists.get(previousEventNumber)).isEmpty()
) {
            // We already signaled with an event with the same time and with no text, so we
            // can modify this event instead of signaling a new one.
            startTimeHandled = true;
            cueLists.set(previousEventNumber, cues);
          } else {
            c0.a_2.w("Truncating unsupported overlapping cues.");
            eventTimesUs[previousEventNumber] =
                start;
            startTimeHandled = true;
            cueLists.set(previousEventNumber, cues);
          }
        }
      }
      if (!startTimeHandled) {
        eventTimesUs[eventNumber] = start;
        cueLists.add(cues);
        eventNumber++;
      }
      // Only a set duration adds an end event; either way eventNumber stays equal to
      // cueLists.size() after each cue.
      if (cue.durationUs != -9223372036854775807L) {
        eventTimesUs[eventNumber++] =
            end;
        cueLists.add(H_2.n());
      }
    }
    this.cueLists = H_2.k(cueLists);
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index = y_2.b(eventTimesUs, timeUs, false) ;
    // Indices at or past cueLists.size(), which include the Long.MAX_VALUE padding slots, become
    // -1.
    return index >= cueLists.size() ? -1 : index;
  }

  @Override
  public long getEventTime(int index) {
    c0.a_2.e(index < cueLists.size());
    return eventTimesUs[index];
  }

  @Override
  public List getCues(long timeUs) {
    int index =
        y_2.e(eventTimesUs, timeUs, false) ;
    if (index == -1) {
      return H_2.n();
    } else {
      return (List) cueLists.get(index);
    }
  }

  @Override
  public int getEventTimeCount() {
    // Counts cueLists, not eventTimesUs, because the array may end in unused padding slots.
    return cueLists.size();
  }
}
