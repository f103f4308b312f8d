package V3;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;

/* Stand-in shape of an obfuscated library name that subtitle.CueTimeline/SubtitleDecoder uses (the ImmutableList an ImmutableList.Builder builds); hands on to the served library, no job reaches it. */
public final class W_2 implements Iterable {
    public final ImmutableList list;

    public W_2(ImmutableList list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    @Override
    public Iterator iterator() {
        return list.iterator();
    }
}
