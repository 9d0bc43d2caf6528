package strutil;

/** Joins path and text parts. */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Appends both parts to the builder and returns its whole text. */
    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String joinStrings(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
