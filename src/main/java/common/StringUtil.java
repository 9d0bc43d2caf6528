package common;

/**
 * Text joining.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** Appends both parts to builder and returns its whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
