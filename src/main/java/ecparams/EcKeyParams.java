package ecparams;

import eccurve.EcCurve;
import eccurve.EcPoint;

import java.math.BigInteger;

/**
 * The domain of an EC key: its curve and base point, the base point's order and cofactor, and the
 * curve's seed (null when the curve has none).
 */
public final class EcKeyParams {
    public EcCurve curve;
    public EcPoint generator;
    public BigInteger order;
    public BigInteger cofactor;
    public byte[] seed;
}
