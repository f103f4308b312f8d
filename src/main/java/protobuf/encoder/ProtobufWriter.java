/*
 * Encodes objects into protobuf wire format on an OutputStream through the Firebase
 * ObjectEncoderContext interface. encodeObject picks the wire form by the value's type: strings
 * and byte arrays are length-delimited, doubles and floats are fixed 64- and 32-bit, other numbers
 * and booleans are varints, collections become repeated fields, and maps become one entry message
 * per pair. Any other object goes to an encoder registered for its exact class. Nested messages go
 * through encodeLengthDelimited, which encodes once into a counting stream to learn the length and
 * then again into the real stream, swapping output during the first pass. The single valueContext
 * is reset and reused for each ValueEncoder call.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtoEnum;
import com.google.firebase.encoders.proto.Protobuf;

import factories.DefaultEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufWriter implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor keyEncoder;
    public static final FieldDescriptor valueEncoder;
    /**
     * The ObjectEncoder used for each map entry, written under the map field's own tag.
     */
    public static final DefaultEncoder entryField;
    /**
     * Keyed by exact class: lookups use obj.getClass(), so a subclass needs its own entry.
     */
    public final HashMap objectEncoders;
    /**
     * Swapped for a counting stream during the sizing pass of encodeLengthDelimited and put back
     * afterwards.
     */
    public OutputStream output;
    /**
     * Used for objects that no type branch and no registered encoder handles.
     */
    public final DefaultEncoder fallbackEncoder;
    public final HashMap valueEncoders;
    /**
     * One shared instance, reset before each ValueEncoder call.
     */
    public final ValueEncoderContext valueContext = new ValueEncoderContext(this);

    static {

        // Each static descriptor carries a ProtobufAnnotation as its Protobuf property, so tagOf
        // returns 1 for key and 2 for value.
        keyEncoder = descriptor("key", Collections.unmodifiableMap(new HashMap(new HashMap() {
            {
                put(Protobuf.class, new ProtobufAnnotation(1));
            }
        })));

        valueEncoder = descriptor("value", Collections.unmodifiableMap(new HashMap(new HashMap() {
            {
                put(Protobuf.class, new ProtobufAnnotation(2));
            }
        })));

        entryField = new DefaultEncoder(1);
    }

    public ProtobufWriter(ByteArrayOutputStream byteArrayOutputStream, HashMap hashMap, HashMap hashMap2, DefaultEncoder fallbackEncoder) {
        this.output = byteArrayOutputStream;
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** A descriptor holding each annotation of the map as a property. */
    public static FieldDescriptor descriptor(String name, Map properties) {
        FieldDescriptor.Builder builder = FieldDescriptor.builder(name);
        for (Object property : properties.values()) {
            // withProperty files each annotation under its annotationType(). For a
            // ProtobufAnnotation that is Protobuf.class, the key tagOf and the add methods look
            // up.
            builder.withProperty((Annotation) property);
        }
        return builder.build();
    }

    /**
     * Returns the field number. A descriptor without a Protobuf property stops encoding with
     * EncodingException.
     */
    public static int tagOf(FieldDescriptor fieldDescriptor) {
        Protobuf annotation = fieldDescriptor.getProperty(Protobuf.class);
        if (annotation != null) {
            return ((ProtobufAnnotation) annotation).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        // A zero long is always left out. Otherwise the key is tag << 3 with wire type 0 (varint);
        // for tag 2 that is key byte 16.
        if (value == 0) {
            return this;
        }
        Protobuf annotation = fieldDescriptor.getProperty(Protobuf.class);
        if (annotation != null) {
            writeVarInt32(((ProtobufAnnotation) annotation).tag << 3);
            writeVarInt64(value);
            return this;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * skipDefault drops a zero value. writeVarInt32 treats the value as unsigned 32-bit, so -1
     * takes five bytes: four 0xFF and a final 0x0F.
     */
    public final void encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf annotation = fieldDescriptor.getProperty(Protobuf.class);
        if (annotation != null) {
            writeVarInt32(((ProtobufAnnotation) annotation).tag << 3);
            writeVarInt32(value);
            return;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public final void encodeObject(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        // Null is never written, whatever skipDefault says.
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            // The key is tag << 3 | 2. For tag 3 and "hi" the bytes are 0x1A, 0x02, then the two
            // UTF-8 bytes.
            writeVarInt32(2 | tagOf(fieldDescriptor) << 3);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            // The length counts UTF-8 bytes, not characters: "é" gives length 2.
            writeVarInt32(bytes.length);
            this.output.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            for (Object element : (Collection) obj) {
                // Each element becomes its own field with the same tag. skipDefault is false here
                // so zero or empty elements still appear and the element count is kept.
                encodeObject(fieldDescriptor, element, false);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                // Each entry is written as one length-delimited message under the map's tag, with
                // entryField as its encoder.
                encodeLengthDelimited(entryField, fieldDescriptor, entry, false);
            }
            return;
        }
        // Double and Float are tested before Number because they are Numbers too. The Number
        // branch would truncate them through longValue.
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (skipDefault && doubleValue == 0.0d) {
                return;
            }
            // Wire type 1 followed by eight little-endian bytes.
            writeVarInt32(1 | tagOf(fieldDescriptor) << 3);
            this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }
            // Wire type 5 followed by four little-endian bytes.
            writeVarInt32((tagOf(fieldDescriptor) << 3) | 5);
            this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        // Integer, Long, Short, Byte and other Number types become varints through longValue.
        // writeVarInt64 writes ten bytes for a negative value.
        if (obj instanceof Number) {
            long longValue = ((Number) obj).longValue();
            if (skipDefault && longValue == 0) {
                return;
            }
            Protobuf annotation = fieldDescriptor.getProperty(Protobuf.class);
            if (annotation == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarInt32(((ProtobufAnnotation) annotation).tag << 3);
            writeVarInt64(longValue);
            return;
        }
        if (obj instanceof Boolean) {
            // Booleans are written as the varint 1 or 0, so false is dropped when skipDefault is
            // true.
            encodeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] byteArray = (byte[]) obj;
            if (skipDefault && byteArray.length == 0) {
                return;
            }
            writeVarInt32(2 | tagOf(fieldDescriptor) << 3);
            writeVarInt32(byteArray.length);
            this.output.write(byteArray);
            return;
        }
        // Registered ObjectEncoders are consulted only after the built-in types, so an encoder
        // registered for String or Integer is never used here.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            encodeLengthDelimited(objectEncoder, fieldDescriptor, obj, skipDefault);
            return;
        }
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // Clearing valueWritten lets the value encoder add exactly one value. field and
            // skipDefault tell the context where and whether to write it.
            ValueEncoderContext valueEncoderContext = this.valueContext;
            valueEncoderContext.valueWritten = false;
            valueEncoderContext.field = fieldDescriptor;
            valueEncoderContext.skipDefault = skipDefault;
            valueEncoder.encode(obj, valueEncoderContext);
            return;
        }
        // Enums pass skipDefault true, so number or ordinal 0 is left out even inside a
        // collection.
        if (obj instanceof ProtoEnum) {
            encodeInt(fieldDescriptor, ((ProtoEnum) obj).getNumber(), true);
        } else if (obj instanceof Enum) {
            encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
        } else {
            // The fallback encoder's output is wrapped as a length-delimited message, like a
            // registered ObjectEncoder.
            encodeLengthDelimited(this.fallbackEncoder, fieldDescriptor, obj, skipDefault);
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Object fields skip defaults: null, empty strings, collections and arrays, zero numbers,
        // false and empty messages.
        encodeObject(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        encodeObject(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, float value) throws IOException {
        encodeObject(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        encodeInt(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        encodeInt(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(String name, Object obj) throws IOException {
        // FieldDescriptor.of builds a descriptor with no properties. A value that is not skipped
        // therefore ends in the "no @Protobuf config" exception.
        return add(FieldDescriptor.of(name), obj);
    }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    /** Writes the fields of obj into this message with its registered encoder. */
    @Override
    public final ObjectEncoderContext inline(Object obj) throws IOException {
        // Unlike add, no tag or length is written: the object's fields join the current message
        // directly.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder == null) {
            throw new EncodingException("No encoder for " + obj.getClass());
        }
        objectEncoder.encode(obj, this);
        return this;
    }

    @Override
    public final ObjectEncoderContext nested(String name) throws IOException {
        // Goes to the FieldDescriptor overload, so it always throws too.
        return nested(FieldDescriptor.of(name));
    }

    /** Nested messages are written through add with a registered encoder. */
    @Override
    public final ObjectEncoderContext nested(FieldDescriptor fieldDescriptor) throws IOException {
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    public final void encodeLengthDelimited(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        // First pass only counts the bytes so the length prefix can be written before the message.
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.count = 0L;
        long size;
        try {
            OutputStream outputStream = this.output;
            this.output = countingOutputStream;
            try {
                // The encoder runs twice, here and again below. It must write the same bytes each
                // time, or the length prefix will not match the content.
                objectEncoder.encode(obj, this);
            } finally {
                // Restored in finally, so a throwing encoder does not leave later writes going to
                // the counting stream.
                this.output = outputStream;
            }
            size = countingOutputStream.count;
        } catch (Throwable th) {
            try {
                countingOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        countingOutputStream.close();
        // An empty nested message is omitted when defaults are skipped.
        if (skipDefault && size == 0) {
            return;
        }
        // Key with wire type 2, then the counted size as a varint, then the real encoding.
        writeVarInt32(tagOf(fieldDescriptor) << 3 | 2);
        writeVarInt64(size);
        objectEncoder.encode(obj, this);
    }

    /**
     * Writes seven bits per byte, low group first, with the high bit set on every byte except the
     * last. For 300: 300 & 127 = 44, written as 0xAC (44 | 128), then 300 >>> 7 = 2, written as
     * 0x02.
     */
    public final void writeVarInt32(int value) throws IOException {
        while ((value & -128) != 0) {
            this.output.write((value & 127) | 128);
            // The unsigned shift lets a negative value end after five bytes instead of looping
            // forever.
            value >>>= 7;
        }
        this.output.write(value & 127);
    }

    /**
     * Same scheme on 64 bits. A negative value takes ten bytes, since 64 bits need ten groups of
     * seven.
     */
    public final void writeVarInt64(long value) throws IOException {
        while (true) {
            long highBits = value & (-128);
            OutputStream outputStream = this.output;
            if (highBits == 0) {
                outputStream.write(((int) value) & 127);
                return;
            } else {
                outputStream.write((((int) value) & 127) | 128);
                value >>>= 7;
            }
        }
    }
}
