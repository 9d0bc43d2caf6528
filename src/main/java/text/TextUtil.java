package text;

/**
 * Text joining.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** number followed by suffix, e.g. (3, "days") gives "3days". */
    public static String concat(int number, String suffix) {
        return number + suffix;
    }
}
