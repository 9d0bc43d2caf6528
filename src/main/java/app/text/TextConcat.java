package app.text;

/**
 * Joins a value and a suffix into one string, e.g. 3 and "天" give "3天".
 */
public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(Object value, String suffix) {
        return String.valueOf(value) + suffix;
    }
}
