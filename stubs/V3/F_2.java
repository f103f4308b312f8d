package V3;

/* Stand-in shape of an obfuscated library name that subtitle.SubtitleDecoder uses (Guava ImmutableList's empty-list constant type); hands on to the served library, no job reaches it. */
public class F_2 {
}
