package image.format;

import java.util.stream.IntStream;

/**
 * Arithmetic of the WebP chunk sizes.
 */
public final class WebpValidator {
    private WebpValidator() {
    }

    /** The sum of the values; an overflow throws ArithmeticException instead of wrapping. */
    public static int sum(int... values) {
        return IntStream.of(values).reduce(0, new ExactIntAdder());
    }
}
