package strings;

/** Joins two strings, as "a" + "b". */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
