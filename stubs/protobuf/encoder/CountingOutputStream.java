package protobuf.encoder;

/* Stand-in for firebase-encoders-proto's package-private LengthCountingOutputStream: counts the bytes written, keeps none. */

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override
    public void write(int b) {
        this.count++;
    }

    @Override
    public void write(byte[] bytes) {
        this.count += bytes.length;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        this.count += length;
    }
}
