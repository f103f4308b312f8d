package ebml;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {
  /**
   * lengthMasks[i] is the marker bit of a varint that is i + 1 bytes long. A first byte of 0x80
   * means one byte, and 0x01 means eight.
   */
  public static final long[] lengthMasks = {128L, 64L, 0x20L, 16L, 8L, 4L, 2L, 1L};
  public final byte[] scratch;
  public int length;
  public int state;

  public VarintReader() {
    this.scratch = new byte[8];
  }

  /** Assembles a big-endian value, optionally clearing the length marker bit of the first byte. */
  public static long parseVarint(byte[] bytes, int length, boolean removeLengthMask) {
    long value = bytes[0] & 0xFFL;
    if(removeLengthMask) {
      // Example: bytes 0x42 0x05 with length 2. Clearing mask 0x40 leaves 0x02, and the result is
      // 0x0205 = 517.
      value &= ~lengthMasks[length - 1];
    }

    for(int i = 1; i < length; i++) {
      value = value << 8 | bytes[i] & 0xFFL;
    }

    return value;
  }

  /** Returns the varint length encoded by the first set bit, or -1 if none is set. */
  public static int findLengthMask(int firstByte) {
    // The highest set bit wins. A first byte of 0 has no marker and yields -1.
    for(int i = 0; i < 8; i++) {
      if((VarintReader.lengthMasks[i] & firstByte) != 0L) {
        return i + 1;
      }
    }

    return -1;
  }

  /**
   * Returns the value read, -1 if the input ended before the first byte,
   * or -2 if the encoded length exceeds {@code maxLength}.
   */
  public final long readVarintValue(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) throws IOException {
    byte[] bytes = this.scratch;
    // State 1 means the first byte and length were already read. If the read of the remaining
    // bytes throws, the next call resumes there without rereading the first byte.
    if(this.state == 0) {
      if(!input.readFully(bytes, 0, 1, allowEndOfInput)) {
        return -1;
      }

      this.length = VarintReader.findLengthMask(bytes[0] & 0xFF);
      if(this.length == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }

      this.state = 1;
    }

    if(this.length > maxLength) {
      // The reader is reset so the next call starts with a fresh first byte. The remaining bytes
      // of the oversized varint are left unread.
      this.state = 0;
      return -2;
    }

    if(this.length != 1) {
      input.readFully(bytes, 1, this.length - 1, false);
    }

    this.state = 0;
    return VarintReader.parseVarint(bytes, this.length, removeLengthMask);
  }
}
