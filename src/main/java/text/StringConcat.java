package text;

/** Joins path parts onto a builder. */
public final class StringConcat {

    private StringConcat() {
    }

    public static String joinStrings(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
