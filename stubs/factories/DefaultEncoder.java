package factories;

/* Stand-in for the firebase-encoders-proto lambdas that R8 merged under this name (1: a map entry as a key/value message; else: the fallback that refuses a type with no encoder); no job reaches it. */

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

import protobuf.encoder.ProtobufWriter;

public final class DefaultEncoder implements ObjectEncoder {
    public final int kind;

    public DefaultEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object obj, Object context) throws IOException {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        if (this.kind == 1) {
            Map.Entry entry = (Map.Entry) obj;
            objectEncoderContext.add(ProtobufWriter.keyEncoder, entry.getKey());
            objectEncoderContext.add(ProtobufWriter.valueEncoder, entry.getValue());
            return;
        }
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
