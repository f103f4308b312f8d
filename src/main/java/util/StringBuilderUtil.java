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

    public static StringBuilder of(String text) {
        return from(text);
    }

    public static StringBuilder builderOf(String text) {
        return from(text);
    }

    public static StringBuilder newBuilder(String text) {
        return from(text);
    }

    public static StringBuilder concat(String text, String more) {
        return append(text, more);
    }

    public static StringBuilder builderWith(String text, String more) {
        return append(text, more);
    }
}
