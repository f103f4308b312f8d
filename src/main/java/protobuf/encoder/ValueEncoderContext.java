package protobuf.encoder;

import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ValueSink;

import java.io.IOException;

/**
 * Sink handed to a ValueEncoder. It accepts one value per encodeObject call and writes it under
 * the field and skipDefault that ProtobufWriter set.
 */
public final class ValueEncoderContext implements ValueSink {
    public final ProtobufWriter encoder;
    public FieldDescriptor field;
    public boolean skipDefault = false;
    public boolean valueWritten = false;

    public ValueEncoderContext(ProtobufWriter protobufEncoder) {
        this.encoder = protobufEncoder;
    }

    @Override
    public final ValueSink encodeString(String str) throws IOException {
        // A second value for the same field is rejected.
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.encoder.encodeObject(this.field, str, this.skipDefault);
        return this;
    }

    @Override
    public final ValueSink encodeBoolean(boolean value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.encoder.encodeInt(this.field, value ? 1 : 0, this.skipDefault);
        return this;
    }
}
