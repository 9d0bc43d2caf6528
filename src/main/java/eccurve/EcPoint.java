package eccurve;

import java.math.BigInteger;

/** A point (x, y) of a curve, in the curve's field. */
public final class EcPoint {
    public final EcCurve curve;
    public final BigInteger x;
    public final BigInteger y;

    public EcPoint(EcCurve curve, BigInteger x, BigInteger y) {
        this.curve = curve;
        this.x = x;
        this.y = y;
    }
}
