package app.text;

/** String building for paths and messages. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Appends both parts to the builder and returns the whole text. */
    public static String appendParts(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
