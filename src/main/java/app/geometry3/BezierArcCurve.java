/*
 * Builds a cubic Hermite curve and samples it at a given fraction of its arc length. The
 * constructor derives the cubic's coefficients, its derivative's coefficients and the total
 * length, in that order. pointAtArcLength then runs Newton steps on arcLength, which integrates
 * the derivative from polynomialAt, and evaluates the cubic at the parameter it finds. Going by
 * the coefficients, the curve runs from `end` at parameter 0 to `ctrl1` at parameter 1. `start`
 * only affects the first tangent.
 */
package app.geometry3;

import android.graphics.PointF;

import app.camera.debug.VectorMath;

public final class BezierArcCurve {
    /**
     * Coefficients of point(t) = A·t³ + B·t² + C·t + D for t in [0, 1].
     */
    public final PointF cubicA;
    public final PointF cubicB;
    public final PointF cubicC;
    public final PointF cubicD;

    /**
     * Coefficients of the derivative, point'(t) = 3A·t² + 2B·t + C, stored already multiplied.
     */
    public final PointF derivA;
    public final PointF derivB;
    public final PointF derivC;

    /**
     * Total curve length over [0, 1], so fractions passed to pointAtArcLength are relative to it.
     */
    public final float arcScale;

    /**
     * Nodes on [-1, 1], listed in the same order as their weights. The five weights sum to 2, the
     * width of that interval.
     */
    private static final double[] GL_NODES = {
            0.0, -0.538469310105, 0.538469310105, -0.906179845938, 0.906179845938
    };
    private static final double[] GL_WEIGHTS = {
            0.568888888889, 0.478628670499, 0.478628670499, 0.236926885056, 0.236926885056
    };

    public BezierArcCurve(PointF start, PointF end, PointF ctrl1, PointF ctrl2, float alpha) {

        // Tangent at parameter 0 is alpha·(ctrl1 − start), and tangent at 1 is alpha·(ctrl2 −
        // end).
        PointF t0 = VectorMath.scale(VectorMath.subtract(ctrl1, start), alpha);
        PointF t1 = VectorMath.scale(VectorMath.subtract(ctrl2, end), alpha);

        // These coefficients give P(0)=end, P(1)=ctrl1, P'(0)=t0 and P'(1)=t1. Summing A+B+C+D
        // cancels everything except ctrl1.
        cubicA = VectorMath.add(
                VectorMath.add(
                        VectorMath.subtract(
                                VectorMath.scale(end, 2), VectorMath.scale(ctrl1, 2)),
                        t0),
                t1);

        cubicB = VectorMath.subtract(
                VectorMath.subtract(
                        VectorMath.add(
                                VectorMath.scale(end, -3),
                                VectorMath.scale(ctrl1, 3)),
                        VectorMath.scale(t0, 2)),
                t1);

        cubicC = t0;
        cubicD = end;

        derivA = VectorMath.scale(cubicA, 3);
        derivB = VectorMath.scale(cubicB, 2);
        derivC = cubicC;

        // Must run after the deriv fields are set, because arcLength reads them through
        // polynomialAt.
        arcScale = arcLength(1.0f);
    }

    /**
     * Builds a new curve on every call, so the total length is integrated again each time.
     */
    public static PointF evaluateCurve(PointF start, PointF end, PointF ctrl1, PointF ctrl2, float alpha, float t) {
        return new BezierArcCurve(start, end, ctrl1, ctrl2, alpha).pointAtArcLength(t);
    }

    // Five-point Gauss-Legendre quadrature of the derivative's length over [0, t]
    public final float arcLength(float t) {
        double halfLen = t * 0.5;
        double result = 0;
        for (int i = 0; i < 5; ++i) {
            // Maps each node x from [-1, 1] onto [0, t] as x·t/2 + t/2. For t=1, node 0 lands at
            // 0.5.
            double nodePos = GL_NODES[i] * halfLen + halfLen;
            result += GL_WEIGHTS[i] * VectorMath.length(polynomialAt(nodePos));
        }
        // Scales by half the interval width, as the change of variables requires.
        return (float) (result * halfLen);
    }

    /**
     * Despite the name, evaluates the derivative 3A·t² + 2B·t + C, in float precision.
     */
    public final PointF polynomialAt(double t) {
        float x = (float) t;
        float xx = x * x;
        float pX = derivC.x + x * derivB.x + xx * derivA.x;
        float pY = derivC.y + x * derivB.y + xx * derivA.y;
        return new PointF(pX, pY);
    }

    // Newton iteration for the parameter whose arc length is the given fraction of the whole curve
    public final PointF pointAtArcLength(float t) {
        // The input t is both the target fraction and Newton's first guess. For t=0.5 the target
        // is half of arcScale.
        float targetLen = arcScale * t;
        for (int i = 0; i < 30; ++i) {
            float deriv = VectorMath.length(polynomialAt(t));
            // Stops when the speed is near zero or NaN, because the Newton division would blow up.
            // At most 30 steps are taken, with no other convergence test.
            if (!(deriv > 0.001))
                break;
            // Newton step on f(t) = arcLength(t) − target, where f'(t) is the speed |P'(t)|.
            t -= (arcLength(t) - targetLen) / deriv;
        }

        float tx = (float) (double) t;
        float xx = tx * tx;
        float xxx = tx * xx;

        float pX = cubicD.x + tx * cubicC.x + xx * cubicB.x + xxx * cubicA.x;
        float pY = cubicD.y + tx * cubicC.y + xx * cubicB.y + xxx * cubicA.y;
        return new PointF(pX, pY);
    }
}
