/*
 * Gives a ValueEncoder one slot to write a single value under the field ProtobufWriter chose.
 * Before each encode the writer stores the field and skipDefault here and clears valueWritten.
 * Each add checks and sets that flag, so a second add in the same call throws EncodingException.
 * Writes go back through the writer: booleans through encodeInt, everything else through
 * encodeObject.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public final class ValueEncoderContext implements com.google.firebase.encoders.ValueEncoderContext {
    public final ProtobufWriter encoder;
    public FieldDescriptor field;
    public boolean skipDefault = false;
    /**
     * Cleared by ProtobufWriter before each value encoder call. It is set before the write, so a
     * write that throws still counts as the one value.
     */
    public boolean valueWritten = false;

    public ValueEncoderContext(ProtobufWriter protobufEncoder) {
        this.encoder = protobufEncoder;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.encoder.encodeObject(this.field, str, this.skipDefault);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.encoder.encodeInt(this.field, value ? 1 : 0, this.skipDefault);
        return this;
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        // Boxed and passed to encodeObject, which picks the wire form by type. An int becomes a
        // varint through longValue, and a zero is dropped when skipDefault is true.
        return add((Object) value);
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        return add((Object) value);
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        return add((Object) value);
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        return add((Object) value);
    }

    @Override
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        return add((Object) bytes);
    }

    /** Same one-value rule for the other kinds; ProtobufWriter picks the wire type. */
    private ValueEncoderContext add(Object value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.encoder.encodeObject(this.field, value, this.skipDefault);
        return this;
    }
}
