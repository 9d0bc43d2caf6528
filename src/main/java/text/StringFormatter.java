package text;

/**
 * Builds a message from a builder, a value and a suffix: (new StringBuilder("n="), 12, "01") gives
 * "n=1201". The three names are the callers' own for the same step.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndFinish(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String format(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }
}
