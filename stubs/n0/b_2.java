package n0;

import java.util.ArrayDeque;

/* Stand-in shape of media3 SimpleDecoder's output-buffer pool (lock b, queued inputs c, free outputs f, count h), which subtitle.SubtitleOutputBuffer returns itself to; package-private in media3, no job reaches it. */
public class b_2 {
    public final Object b = new Object();
    public final ArrayDeque c = new ArrayDeque();
    public final Object[] f;
    public int h;

    public b_2(int outputBufferCount) {
        f = new Object[outputBufferCount];
    }
}
