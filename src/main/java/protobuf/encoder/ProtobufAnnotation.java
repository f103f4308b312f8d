package protobuf.encoder;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Equality compares tag and int encoding; hash depends only on tag. The IntEncoding.DEFAULT terms are the same for every
 * instance.
 */
public final class ProtobufAnnotation implements Protobuf {
    public final int tag;

    public ProtobufAnnotation(int tag) {
        this.tag = tag;
    }

    /**
     * Reports Protobuf, the same key ProtobufWriter uses to find this annotation in a
     * field's attributes.
     */
    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final Protobuf.IntEncoding intEncoding() {
        return Protobuf.IntEncoding.DEFAULT;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return result;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf annotation = (Protobuf) obj;
        if (this.tag != annotation.tag() || !Protobuf.IntEncoding.DEFAULT.equals(annotation.intEncoding())) {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return (0xde0d66 ^ this.tag) + (Protobuf.IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + Protobuf.IntEncoding.DEFAULT + ')';
    }
}
