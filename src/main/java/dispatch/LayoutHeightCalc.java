package dispatch;

/** Small arithmetic and string helpers for layout sizes and paths. */
public final class LayoutHeightCalc {

    private LayoutHeightCalc() {
    }

    /**
     * (count - first) * step + offset: the size of count items when the first ones are left out,
     * each later one adding step. For example, 3 rows of 30 px with 10 px between them:
     * calculate(3, 1, 10, 90) = 110.
     */
    public static int calculate(int count, int first, int step, int offset) {
        return (count - first) * step + offset;
    }

    public static int calculateHeight(int count, int first, int spacing, int itemsHeight) {
        return calculate(count, first, spacing, itemsHeight);
    }

    public static int calcOffset(int count, int first, int step, int offset) {
        return calculate(count, first, step, offset);
    }

    /** A builder that starts with both texts, for appending more. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder b(String first, String second) {
        return builderOf(first, second);
    }
}
