package eccurve;

import java.math.BigInteger;

/**
 * An elliptic curve y^2 + ... with coefficients a and b as field elements. Field elements are held
 * as BigIntegers: reduced modulo p over a prime field, as bit polynomials of degree below m over a
 * binary field.
 */
public abstract class EcCurve {
    public BigInteger a;
    public BigInteger b;

    /** The value as an element of this curve's field; throws when it lies outside the field. */
    public abstract BigInteger fromBigInteger(BigInteger x);

    public EcPoint createPoint(BigInteger x, BigInteger y) {
        return new EcPoint(this, fromBigInteger(x), fromBigInteger(y));
    }

    /** A curve over the prime field of p elements. */
    public static final class EcCurveFp extends EcCurve {
        public BigInteger p;

        @Override
        public BigInteger fromBigInteger(BigInteger x) {
            if (x.signum() < 0 || x.compareTo(p) >= 0) {
                throw new IllegalArgumentException("x value invalid for Fp field element");
            }
            return x;
        }
    }

    /** A curve over GF(2^m), reduced by x^m + x^k3 + x^k2 + x^k1 + 1 (k2 = k3 = 0: a trinomial). */
    public static final class EcCurveF2m extends EcCurve {
        public int m;
        public int k1;
        public int k2;
        public int k3;

        @Override
        public BigInteger fromBigInteger(BigInteger x) {
            if (x.signum() < 0 || x.bitLength() > m) {
                throw new IllegalArgumentException("x value invalid in F2m field element");
            }
            return x;
        }
    }
}
