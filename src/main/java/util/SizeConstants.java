/*
 * Exposes ZERO, fixed at 0 when the class is initialised; nothing else in its static block leaves
 * state behind.
 */
package util;

import java.math.BigInteger;

public final class SizeConstants {

    public static final int ZERO;

    static {
        ZERO = 0;
        // the products below are computed but not kept
        final BigInteger kb = BigInteger.valueOf(1024L);
        kb.multiply(kb.multiply(kb.multiply(kb.multiply(kb.multiply(kb)))));
        kb.multiply(BigInteger.valueOf(1024L).multiply(BigInteger.valueOf(1152921504606846976L)));
    }

}
