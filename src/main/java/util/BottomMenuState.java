package util;

/**
 * Whether name matching tells upper and lower case apart.
 */
public enum BottomMenuState {
    SENSITIVE("Sensitive", true),
    INSENSITIVE("Insensitive", false);

    private final String name;
    private final boolean sensitive;

    BottomMenuState(String name, boolean sensitive) {
        this.name = name;
        this.sensitive = sensitive;
    }

    /** The given value, or the default when it is null. */
    public static BottomMenuState value(BottomMenuState value, BottomMenuState defaultValue) {
        return value != null ? value : defaultValue;
    }

    public String getName() {
        return name;
    }

    /** Index of search in text from start on, or -1. */
    public int checkIndexOf(String text, int start, String search) {
        int end = text.length() - search.length();
        for (int i = start; i <= end; i++) {
            if (checkRegionMatches(text, i, search)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether text holds search at index start. */
    public boolean checkRegionMatches(String text, int start, String search) {
        return text.regionMatches(!sensitive, start, search, 0, search.length());
    }
}
