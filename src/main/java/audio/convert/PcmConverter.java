/*
 * Converts several PCM sample encodings to 2-byte samples written low byte first, as a media3
 * audio processor. onConfigure accepts the listed encodings and reports an output of encoding 2
 * with the same rate and channels. When the input is already encoding 2 it returns NOT_SET
 * instead, leaving the processor inactive. queueInput then sizes the output buffer from the input
 * encoding and rewrites each sample.
 */
package audio.convert;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmConverter
extends BaseAudioProcessor {
    // Converts the supported input encodings to 16-bit PCM samples.
    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // Output size follows from bytes per input sample: encoding 3 doubles it (1 to 2 bytes),
        // and encoding 4 and both 4-byte integer encodings halve it. The 3-byte encodings take
        // size/3*2, e.g. 300 bytes give 200, and 268435456 keeps it. An encoding not handled
        // throws.
        int size = limit - position;
        int encoding = this.inputAudioFormat.encoding;
        if (encoding != 3) {
            if (encoding != 4) {
                if (encoding == 536870912 || encoding == 1342177280) {
                    size = size / 3 * 2;
                } else if (encoding == 805306368 || encoding == 1610612736) {
                    size /= 2;
                } else if (encoding != 268435456) {
                    throw new IllegalStateException();
                }
            } else {
                size /= 2;
            }
        } else {
            size *= 2;
        }
        ByteBuffer output = this.replaceOutputBuffer(size);
        // Integer cases keep two bytes of each sample and drop the rest. 4-byte samples keep bytes
        // 1,0 or 2,3, 3-byte samples keep 1,0 or 1,2, and 2-byte samples are swapped to 1,0; the
        // first byte listed becomes the low output byte.
        switch (this.inputAudioFormat.encoding) {
            default: {
                throw new IllegalStateException();
            }
            case 1610612736: {
                while (position < limit) {
                    output.put(byteBuffer.get(position + 1));
                    output.put(byteBuffer.get(position));
                    position += 4;
                }
                break;
            }
            case 1342177280: {
                while (position < limit) {
                    output.put(byteBuffer.get(position + 1));
                    output.put(byteBuffer.get(position));
                    position += 3;
                }
                break;
            }
            case 805306368: {
                while (position < limit) {
                    output.put(byteBuffer.get(position + 2));
                    output.put(byteBuffer.get(position + 3));
                    position += 4;
                }
                break;
            }
            case 536870912: {
                while (position < limit) {
                    output.put(byteBuffer.get(position + 1));
                    output.put(byteBuffer.get(position + 2));
                    position += 3;
                }
                break;
            }
            case 268435456: {
                while (position < limit) {
                    output.put(byteBuffer.get(position + 1));
                    output.put(byteBuffer.get(position));
                    position += 2;
                }
                break;
            }
            case 4: {
                while (position < limit) {
                    // Floats are clamped to [-1, 1] and scaled by 32767, e.g. 0.5 gives 16383
                    // (0x3FFF), written as 0xFF then 0x3F; 1.5 clamps to 32767.
                    short sample = (short)(int)(Util.constrainValue(byteBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f);
                    output.put((byte)(sample & 255));
                    output.put((byte)(sample >> 8 & 255));
                    position += 4;
                }
                break;
            }
            case 3: {
                while (position < limit) {
                    output.put((byte)0);
                    // Each unsigned byte is shifted by -128 into the high output byte with a zero
                    // low byte, e.g. 128 becomes 0 (silence) and 255 becomes 0x7F00.
                    output.put((byte)((byteBuffer.get(position) & 255) - 128));
                    ++position;
                }
            }
        }
        ((Buffer)byteBuffer).position(byteBuffer.limit());
        ((Buffer)output).flip();
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        int encoding = audioFormat.encoding;
        if (encoding != 3 && encoding != 2 && encoding != 268435456 && encoding != 536870912 && encoding != 1342177280 && encoding != 805306368 && encoding != 1610612736 && encoding != 4) {
            throw new UnhandledAudioFormatException(audioFormat);
        }
        if (encoding != 2) {
            return new AudioFormat(audioFormat.sampleRate, audioFormat.channelCount, 2);
        }
        return AudioFormat.NOT_SET;
    }
}
