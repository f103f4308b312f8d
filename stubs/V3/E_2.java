package V3;

import com.google.common.collect.ImmutableList;

/* Stand-in shape of an obfuscated library name that subtitle.SubtitleDecoder uses (Guava ImmutableList.Builder; the int and byte only picked R8's constructor); hands on to the served library, no job reaches it. */
public final class E_2 {
    public final ImmutableList.Builder builder = ImmutableList.builder();

    public E_2(int kind, byte tag) {
    }

    public void add(Object element) {
        builder.add(element);
    }

    public W_2 o() {
        return new W_2(builder.build());
    }
}
