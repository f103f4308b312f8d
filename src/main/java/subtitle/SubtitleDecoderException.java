/*
 * DecoderException for subtitle decoding failures, built from a message and optionally a cause.
 */
package subtitle;

import androidx.media3.decoder.DecoderException;

public final class SubtitleDecoderException extends DecoderException {

  public SubtitleDecoderException(String message) {
    super(message);
  }

  public SubtitleDecoderException(String message, Throwable cause) {
    super(message, cause);
  }
}
