/*
 * Holds an immutable pair: a long position and an int length.
 */
package ebml;

public final class LongIntPair {
  public final int length;
  public final long position;

  public LongIntPair(long position, int length) {
    this.length = length;
    this.position = position;
  }
}
