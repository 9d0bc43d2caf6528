package app.text;

public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends value and the closing character, and returns the text built so far. */
    public static String appendAndClose(StringBuilder sb, boolean value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
