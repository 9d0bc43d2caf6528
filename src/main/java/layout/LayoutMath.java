package layout;

/** Layout arithmetic for the edit page's rulers. */
public final class LayoutMath {

    private LayoutMath() {
    }

    /**
     * The start that places a length inside a span: offset + (span - length) / divisor. A divisor
     * of 2 centres it; for example, a 12 px line in a 40 px span below 8 px of padding starts at
     * 8 + 14 = 22.
     */
    public static int center(int span, int length, int divisor, int offset) {
        return (span - length) / divisor + offset;
    }
}
