package subtitle;

import com.google.android.gms.internal.ads.FD;

/**
 * Raised with a message and an optional cause when subtitle decoding fails.
 */
public final class SubtitleDecoderException extends FD {

  public SubtitleDecoderException(String message) {
    super(message);
  }

  public SubtitleDecoderException(String message, Throwable cause) {
    super(message, cause);
  }
}
