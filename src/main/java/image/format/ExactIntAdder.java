/*
 * Adds two ints, throwing ArithmeticException on overflow; Integer.MAX_VALUE plus 1 throws.
 */
package image.format;

import java.util.function.IntBinaryOperator;

public final class ExactIntAdder implements IntBinaryOperator {
    @Override
    public final int applyAsInt(int first, int second) {
        return Math.addExact(first, second);
    }
}
