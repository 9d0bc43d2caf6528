/*
 * Converts a standard Java ECParameterSpec into EcKeyParams built on the EcCurve types. A prime
 * field copies p and the coefficients. Any other field is treated as binary: its reduction
 * polynomial's middle exponents are sorted into k1 < k2 < k3 and checked before the coefficients
 * are converted. The generator, order, cofactor and seed are then carried over.
 */
package crypto.ec;

import ecparams.EcKeyParams;
import eccurve.EcCurve;
import eccurve.EcPoint;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public final class EcParamsConverter {
    public static EcKeyParams convert(ECParameterSpec params) {
        EllipticCurve curve = params.getCurve();
        EcCurve iCurve;
        ECField field = curve.getField();
        BigInteger a = curve.getA();
        BigInteger b = curve.getB();
        // Only ECFieldFp and ECFieldF2m are handled; another ECField implementation fails the cast
        // in the else branch.
        if (field instanceof ECFieldFp) {
            BigInteger p = ((ECFieldFp) field).getP();
            EcCurve.EcCurveFp fpCurve = new EcCurve.EcCurveFp();
            fpCurve.p = p;
            fpCurve.a = fpCurve.fromBigInteger(a);
            fpCurve.b = fpCurve.fromBigInteger(b);
            iCurve = fpCurve;
        }
        else {
            int m = ((ECFieldF2m) field).getM();
            int[] ks = ((ECFieldF2m) field).getMidTermsOfReductionPolynomial();
            int[] ks2 = new int[3];
            // A trinomial has one middle term; it goes to k1, and k2 and k3 stay 0.
            if (ks.length == 1) {
                ks2[0] = ks[0];
            }
            else {
                if (ks.length != 3) {
                    throw new IllegalArgumentException("Only Trinomials and pentanomials supported");
                }
                // Here k3 holds ks[0] and k2 holds ks[1]. The three terms are sorted ascending by
                // comparisons: {10, 2, 7} fails the first test, takes the second branch and gives
                // {2, 7, 10}; {5, 9, 1} falls to the last branch and gives {1, 5, 9}.
                int k3 = ks[0];
                int k2 = ks[1];
                if (k3 < k2 && k3 < ks[2]) {
                    ks2[0] = k3;
                    if (k2 < ks[2]) {
                        ks2[1] = k2;
                        ks2[2] = ks[2];
                    }
                    else {
                        ks2[1] = ks[2];
                        ks2[2] = ks[1];
                    }
                }
                else if (k2 < ks[2]) {
                    ks2[0] = k2;
                    if (ks[0] < ks[2]) {
                        ks2[1] = ks[0];
                        ks2[2] = ks[2];
                    }
                    else {
                        ks2[1] = ks[2];
                        ks2[2] = ks[0];
                    }
                }
                else {
                    ks2[0] = ks[2];
                    if (k3 < k2) {
                        ks2[1] = ks[0];
                        ks2[2] = ks[1];
                    }
                    else {
                        ks2[1] = k2;
                        ks2[2] = ks[0];
                    }
                }
            }
            EcCurve.EcCurveF2m f2mCurve = new EcCurve.EcCurveF2m();
            f2mCurve.m = m;
            f2mCurve.k1 = ks2[0];
            f2mCurve.k2 = ks2[1];
            f2mCurve.k3 = ks2[2];
            // The sorted terms must satisfy 0 < k1 and either k2 = k3 = 0 or k1 < k2 < k3. A
            // repeated term such as {3, 3, 7} sorts to {3, 3, 7} and fails the k2 check.
            if (ks2[0] == 0) {
                throw new IllegalArgumentException("k1 must be > 0");
            }
            if (ks2[1] == 0) {
                if (ks2[2] != 0) {
                    throw new IllegalArgumentException("k3 must be 0 if k2 == 0");
                }
            }
            else {
                if (ks2[1] <= ks2[0]) {
                    throw new IllegalArgumentException("k2 must be > k1");
                }
                if (ks2[2] <= ks2[1]) {
                    throw new IllegalArgumentException("k3 must be > k2");
                }
            }
            f2mCurve.a = f2mCurve.fromBigInteger(a);
            f2mCurve.b = f2mCurve.fromBigInteger(b);
            iCurve = f2mCurve;
        }
        ECPoint gen = params.getGenerator();
        EcPoint base = iCurve.createPoint(gen.getAffineX(), gen.getAffineY());
        BigInteger order = params.getOrder();
        // getCofactor returns an int, widened here to a BigInteger.
        BigInteger cofactor = BigInteger.valueOf(params.getCofactor());
        // EllipticCurve.getSeed returns null when the curve has no seed, so result.seed may be
        // null.
        byte[] seed = curve.getSeed();
        EcKeyParams result = new EcKeyParams();
        result.curve = iCurve;
        result.generator = base;
        result.order = order;
        result.cofactor = cofactor;
        result.seed = seed;
        return result;
    }
}
