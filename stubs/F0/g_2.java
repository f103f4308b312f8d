package F0;

import com.google.common.base.Function;

import subtitle.TimedCue;

/* Stand-in shape of an obfuscated library name that subtitle.CueTimeline uses (R8-merged Guava Function lambdas; kind 3 keys a cue by its start time, an unset start counting as 0); hands on to the served library, no job reaches it. */
public final class g_2 implements Function {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        long start = ((TimedCue) input).startTimeUs;
        return start == -9223372036854775807L ? 0L : start;
    }
}
