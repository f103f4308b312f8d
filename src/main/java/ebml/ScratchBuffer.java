/*
 * Reads fixed-width, big-endian, unsigned integers through one reusable 8-byte scratch array,
 * either from an extractor input or from a U_2 source. The constructor's variant picks the reader
 * object. Variant 1 builds a q1; any other value builds a VarintReader. Both variants start with
 * an empty pending deque.
 */
package ebml;

import com.google.android.gms.internal.ads.U_2;
import com.google.android.gms.internal.ads.q1;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.util.ArrayDeque;

public final class ScratchBuffer {
  public int limit;
  public int pos;
  public long value;
  public Object source;
  public final byte[] scratch;
  public final ArrayDeque pending;
  public final Object reader;

  public ScratchBuffer(int variant) {
	switch(variant) {
		case 1: {
			this.scratch = new byte[8];
			this.pending = new ArrayDeque();
			this.reader = new q1(0);
			break;
		}
		default: {
			this.scratch = new byte[8];
			this.pending = new ArrayDeque();
			this.reader = new VarintReader();
		}
	}
  }

  /** Reads {@code length} bytes from the input as a big-endian unsigned value. */
  public long readLongFromInput(ExtractorInput input, int length) throws IOException {
	byte[] bytes = this.scratch;
	// The length must be 0 to 8 to fit the scratch array. At 8, a set top bit lands in the long's
	// sign, so the result reads as negative.
	input.readFully(bytes, 0, length, false);
	long result = 0;
	for(int i = 0; i < length; i++) {
	  // Masking with 255 stops a negative byte from sign-extending. For example, bytes 0x01 0xFF
	  // give (1 << 8) | 255 = 511.
	  result = (result << 8) | (bytes[i] & 255);
	}

	return result;
  }

  /** Reads {@code length} bytes from the source as a big-endian unsigned value. */
  public long readLongFromSource(U_2 source, int length) {
	byte[] bytes = this.scratch;
	source.z(bytes, 0, length, false);
	long result = 0;
	for(int i = 0; i < length; i++) {
	  result = (result << 8) | (bytes[i] & 255);
	}

	return result;
  }
}
