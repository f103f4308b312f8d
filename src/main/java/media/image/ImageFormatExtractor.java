/*
 * Detects and reads one of two still-image formats, picked by kind: 1 builds an image/heif
 * delegate and 0 an image/webp one. Sniffing peeks four-byte words into a reusable scratch buffer
 * and compares each with an expected tag, returning false at the first mismatch. Seeking,
 * initialisation and reading all pass straight to the ErrorHandler delegate, so kind matters only
 * in the constructor and in sniff.
 */
package media.image;

import app.util.RepeatTypeToken;

import com.google.android.gms.internal.ads.c0_2;

import media.error.AlarmData;
import media.error.DateChangeHandler;
import media.error.MalformedMediaException;
import media.error.RepeatPeriodDialog;
import media.error.ShiftTypeToken;
import media.error.TimeChangeHandler;

import java.io.EOFException;
import java.io.InterruptedIOException;

import media.source.OutputSink;

import alarm.ui.ErrorHandler;
import media.extractor.PlanErrorListener;
import media.extractor.PlanSuccessListener;
import media.extractor.TaskConsumer;

public final class ImageFormatExtractor implements PlanSuccessListener {

    public final int kind;

    /**
     * Four-byte scratch reused by every sniff comparison; it is reset to four bytes before each
     * peek.
     */
    public final RepeatTypeToken scratch;

    /**
     * Does all parsing, seeking and output setup; this class adds only format detection.
     */
    public final ErrorHandler delegate;

    public ImageFormatExtractor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.scratch = new RepeatTypeToken(4);
                this.delegate = new ErrorHandler(-1, -1, "image/heif");
                return;
            default:
                this.scratch = new RepeatTypeToken(4);
                this.delegate = new ErrorHandler(-1, -1, "image/webp");
                return;
        }
    }

    private void reset() {
    }

    private void release() {
    }

    @Override
    public final void shutdown() {
        switch (this.kind) {
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Both branches forward identically, here and in read and init.
        switch (this.kind) {
            case 0:
                this.delegate.seek(position, timeUs);
                return;
            default:
                this.delegate.seek(position, timeUs);
                return;
        }
    }

    @Override
    public final int read(PlanErrorListener planErrorListener, c0_2 holder) throws MalformedMediaException, TimeChangeHandler, DateChangeHandler, ShiftTypeToken, AlarmData, RepeatPeriodDialog, EOFException, InterruptedIOException {
        switch (this.kind) {
            case 0:
                return this.delegate.read(planErrorListener, holder);
            default:
                return this.delegate.read(planErrorListener, holder);
        }
    }

    @Override
    public final void init(OutputSink output) {
        switch (this.kind) {
            case 0:
                this.delegate.init(output);
                return;
            default:
                this.delegate.init(output);
                return;
        }
    }

    @Override
    public final boolean sniff(PlanErrorListener planErrorListener) throws MalformedMediaException, TimeChangeHandler, DateChangeHandler, ShiftTypeToken, AlarmData, RepeatPeriodDialog, EOFException, InterruptedIOException {
        switch (this.kind) {
            case 0:
                // "RIFF" header followed by the "WEBP" form type
                RepeatTypeToken repeatTypeToken = this.scratch;
                // Compares the first peeked word, skips four bytes, then compares the next peeked
                // word; both must match.
                repeatTypeToken.reset(4);
                TaskConsumer taskConsumer = (TaskConsumer) planErrorListener;
                taskConsumer.peek(repeatTypeToken.data, 0, 4, false);
                if (repeatTypeToken.readUnsignedInt() != 1380533830) {
                    return false;
                }
                taskConsumer.skipPeek(4, false);
                repeatTypeToken.reset(4);
                taskConsumer.peek(repeatTypeToken.data, 0, 4, false);
                if (repeatTypeToken.readUnsignedInt() != 1464156752) {
                    return false;
                }
                return true;
            default:
                // "ftyp" box with the "heic" brand
                TaskConsumer taskConsumer2 = (TaskConsumer) planErrorListener;
                // The first four bytes are skipped without a check. The two following peeked words
                // must both match, and a mismatch in either returns false.
                taskConsumer2.skipPeek(4, false);
                RepeatTypeToken repeatTypeToken2 = this.scratch;
                repeatTypeToken2.reset(4);
                taskConsumer2.peek(repeatTypeToken2.data, 0, 4, false);
                if (repeatTypeToken2.readUnsignedInt() != 1718909296) {
                    return false;
                }
                repeatTypeToken2.reset(4);
                taskConsumer2.peek(repeatTypeToken2.data, 0, 4, false);
                if (repeatTypeToken2.readUnsignedInt() == 1751476579) {
                    return true;
                }
                return false;
        }
    }
}
