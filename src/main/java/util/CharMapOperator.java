/*
 * Returns the replacement's code when the predicate accepts the input and the input unchanged
 * otherwise. For example, with a predicate for '/' and replacement '_', the code of '/' becomes
 * that of '_'.
 */
package util;

import java.util.function.IntPredicate;
import java.util.function.IntUnaryOperator;

/**
 * 用指定字符替换通过检查的字符
 */
public final class CharMapOperator implements IntUnaryOperator {

    public final IntPredicate filter;
    public final char replacement;

    public CharMapOperator(IntPredicate api, char replacement) {
        this.filter = api;
        this.replacement = replacement;
    }

    @Override
    public final int applyAsInt(int rep) {
        return filter.test(rep) ? (int) replacement : rep;
    }

}
