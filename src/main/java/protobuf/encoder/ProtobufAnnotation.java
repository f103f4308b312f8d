package protobuf.encoder;

/**
 * Equality and hash depend only on tag. The SelectionCallback.DEFAULT terms are the same for every
 * instance.
 */
public final class ProtobufAnnotation implements EncodingAnnotation {
    public final int tag;

    public ProtobufAnnotation(int tag) {
        this.tag = tag;
    }

    /**
     * Reports EncodingAnnotation, the same key ProtobufWriter uses to find this annotation in a
     * field's attributes.
     */
    @Override
    public final Class annotationType() {
        return EncodingAnnotation.class;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return result;
        }
        if (!(obj instanceof EncodingAnnotation)) {
            return false;
        }
        EncodingAnnotation annotation = (EncodingAnnotation) obj;
        ProtobufAnnotation others = (ProtobufAnnotation) annotation;
        if (this.tag != others.tag || !SelectionCallback.DEFAULT.equals(SelectionCallback.DEFAULT)) {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return (0xde0d66 ^ this.tag) + (SelectionCallback.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + SelectionCallback.DEFAULT + ')';
    }
}
