package L0;

import androidx.media3.common.util.Consumer;

import V3.E_2;

/* Stand-in shape of an R8-merged media3 lambda: the CeaOutputBuffer owner (target in e), and as kind 2 the Consumer that adds each decoded cue to an ImmutableList builder (subtitle.SubtitleDecoder); no job reaches it. */
public class j_2 implements Consumer {
    public final int kind;
    public final Object e;

    public j_2(int kind, Object e) {
        this.kind = kind;
        this.e = e;
    }

    @Override
    public void accept(Object value) {
        if (kind == 2) {
            ((E_2) e).add(value);
        }
    }
}
