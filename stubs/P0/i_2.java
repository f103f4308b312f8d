package P0;

import java.util.ArrayDeque;

/* Stand-in shape of media3 CeaDecoder's free output buffers (b), which subtitle.SubtitleOutputBuffer returns itself to; package-private in media3, no job reaches it. */
public class i_2 {
    public final ArrayDeque b = new ArrayDeque();
}
