package util;

/**
 * Starts a StringBuilder from text, or from two texts joined. The callers name the same two
 * helpers differently: from = of = builderOf = newBuilder, append = concat = builderWith.
 */
public final class StringBuilderUtil {
    public static StringBuilder from(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder append(String text, String more) {
        return new StringBuilder(text).append(more);
    }
}
