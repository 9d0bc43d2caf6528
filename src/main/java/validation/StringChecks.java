package validation;

/** Checks on text read from files and settings. */
public final class StringChecks {

    private StringChecks() {
    }

    /** True when the text holds at least one character that is not whitespace. */
    public static boolean isNotBlank(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
