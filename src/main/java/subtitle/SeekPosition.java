/*
 * Pairs a time in microseconds with an exact flag; DEFAULT holds -9223372036854775807L and false.
 */
package subtitle;

public final class SeekPosition {

  public static final SeekPosition DEFAULT = new SeekPosition(-9223372036854775807L, false);

  public final long timeUs;
  public final boolean exact;

  public SeekPosition(long timeUs, boolean exact) {
    this.timeUs = timeUs;
    this.exact = exact;
  }
}
