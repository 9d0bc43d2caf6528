/*
 * Checks that EcParamsConverter.convert turns a JCA ECParameterSpec into EcKeyParams. A
 * prime-field spec becomes an EcCurveFp with the same p, a, b and generator coordinates. A
 * binary-field spec becomes an EcCurveF2m whose degree and reduction terms come from the field.
 * Order and cofactor are carried over unchanged. The named-curve spec comes from the platform's EC
 * AlgorithmParameters, and the binary specs are built by hand.
 */
package crypto.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eccurve.EcCurve;
import ecparams.EcKeyParams;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import org.junit.Test;

public class EcParamsConverterTest {

    /**
     * Builds a binary-field spec with a = b = 1, generator (2, 3), order 101 and cofactor 2; the
     * tests only read these values back. ECFieldF2m accepts one or three middle terms in
     * descending order between 1 and m - 1, so callers pass them high to low.
     */
    private static ECParameterSpec binarySpec(int m, int[] middleTerms) {
        EllipticCurve curve = new EllipticCurve(new ECFieldF2m(m, middleTerms), BigInteger.ONE, BigInteger.ONE);
        return new ECParameterSpec(curve, new ECPoint(BigInteger.valueOf(2), BigInteger.valueOf(3)),
                BigInteger.valueOf(101), 2);
    }

    @Test
    public void primeCurveKeepsItsFieldCoefficientsAndGenerator() throws Exception {
        // The platform provider resolves the named curve into a full parameter spec over a prime
        // field.
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);

        EcKeyParams result = EcParamsConverter.convert(spec);

        assertTrue(result.curve instanceof EcCurve.EcCurveFp);
        EcCurve.EcCurveFp curve = (EcCurve.EcCurveFp) result.curve;
        // The named curve is over a prime field, so its field is an ECFieldFp and the cast holds.
        assertEquals(((java.security.spec.ECFieldFp) spec.getCurve().getField()).getP(), curve.p);
        assertEquals(spec.getCurve().getA(), curve.a);
        assertEquals(spec.getCurve().getB(), curve.b);
        assertEquals(spec.getGenerator().getAffineX(), result.generator.x);
        assertEquals(spec.getGenerator().getAffineY(), result.generator.y);
    }

    @Test
    public void theGroupOrderAndCofactorAreKept() {
        // A hand-built binary spec keeps this check independent of which named curves the provider
        // knows.
        EcKeyParams result = EcParamsConverter.convert(binarySpec(163, new int[]{7, 6, 3}));
        assertEquals(BigInteger.valueOf(101), result.order);
        assertEquals(BigInteger.valueOf(2), result.cofactor);
    }

    @Test
    public void pentanomialTermsAreSortedAscending() {
        // The JCA field lists the middle terms high to low; the curve keeps them low to high.
        EcCurve.EcCurveF2m curve = (EcCurve.EcCurveF2m) EcParamsConverter.convert(binarySpec(163, new int[]{7, 6, 3})).curve;
        // Traced with the pentanomial x^163 + x^7 + x^6 + x^3 + 1, given as {7, 6, 3}: the result
        // is k1 = 3, k2 = 6, k3 = 7.
        assertEquals(163, curve.m);
        assertEquals(3, curve.k1);
        assertEquals(6, curve.k2);
        assertEquals(7, curve.k3);
    }

    @Test
    public void trinomialLeavesTheUpperTermsZero() {
        // For the trinomial x^233 + x^74 + 1, the single term lands in k1, and k2 and k3 are 0.
        EcCurve.EcCurveF2m curve = (EcCurve.EcCurveF2m) EcParamsConverter.convert(binarySpec(233, new int[]{74})).curve;
        assertEquals(74, curve.k1);
        assertEquals(0, curve.k2);
        assertEquals(0, curve.k3);
    }
}
