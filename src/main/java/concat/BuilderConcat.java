package concat;

/**
 * Appends several parts to a builder in one call and returns the whole text.
 */
public final class BuilderConcat {
    private BuilderConcat() {
    }

    public static String appendAndGet(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
