/*
 * Fits a natural cubic spline through a list of points and evaluates it at any x. initWithPoints
 * solves a tridiagonal system for the quadratic terms, then derives the linear and cubic terms for
 * each interval. interpolate finds the interval whose left point is at or below the input and
 * evaluates that interval's cubic in the offset from it. The touch points and the three
 * coefficient arrays are separate state: the setters can change one without the others, while the
 * point-list constructor and initWithPoints set them together.
 */
package com.prilaren.kolorofilter.entity;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SAMCubicSpline {
    private List<PointF> touchPoints;
    private float[] linearCoeffs;
    private float[] quadraticCoeffs;
    private float[] cubicCoeffs;

    public SAMCubicSpline() {
    }

    /**
     * Keeps the caller's list itself, so later edits to it change the points interpolate searches
     * but not the coefficients.
     */
    public SAMCubicSpline(List<PointF> points) {
        this.touchPoints = points;
        initWithPoints(points);
    }

    /**
     * 深拷贝
     */
    public SAMCubicSpline(SAMCubicSpline spline) {
        // The source must have non-null touch points and coefficient arrays, which the point-list
        // constructor gives only for a non-empty list.
        List<PointF> srcTouchPoints = spline.getTouchPoints();
        touchPoints = new ArrayList<>(srcTouchPoints.size());
        for (int i = 0; i < srcTouchPoints.size(); i++) {
            PointF point = srcTouchPoints.get(i);
            touchPoints.add(new PointF(point.x, point.y));
        }
        float[] srcLinear = spline.getB();
        linearCoeffs = new float[srcLinear.length];
        System.arraycopy(srcLinear, 0, linearCoeffs, 0, srcLinear.length);
        float[] srcQuadratic = spline.getC();
        quadraticCoeffs = new float[srcQuadratic.length];
        System.arraycopy(srcQuadratic, 0, quadraticCoeffs, 0, srcQuadratic.length);
        float[] srcCubic = spline.getD();
        cubicCoeffs = new float[srcCubic.length];
        System.arraycopy(srcCubic, 0, cubicCoeffs, 0, srcCubic.length);
    }

    public void initWithPoints(List<PointF> points) {
        this.touchPoints = points;
        // An empty list leaves the coefficient arrays untouched, and interpolate then returns its
        // input unchanged.
        if (points.size() <= 0) {
            return;
        }

        // Points must have strictly increasing x: equal x values make h zero and are divided by,
        // and interpolate scans assuming ascending order.
        int n = points.size();
        int n1 = n - 1;
        float[] x = new float[n];
        float[] y = new float[n];
        float[] h = new float[n];
        float[] rhs = new float[n];//rhs
        float[] l = new float[n];
        float[] u = new float[n];
        float[] z = new float[n];
        float[] dY = new float[n];
        float[] dX = new float[n];
        for (int i = 0; i < n; i++) {
            PointF p = points.get(i);
            x[i] = p.x;
            y[i] = p.y;
        }
        for (int i = 0; i < n1; i++) {
            h[i] = x[i + 1] - x[i];
            dY[i] = y[i + 1] - y[i];
            dX[i] = dY[i] / h[i];
        }
        // Right-hand side of the natural-spline system, e.g. points (0,0),(1,1),(2,0) give rhs[1]
        // = (0-1)*3 - (1-0)*3 = -6.
        for (int i = 1; i < n1; i++) {
            rhs[i] = (y[i + 1] - y[i]) * (3.0f / h[i]) - (y[i] - y[i - 1]) * (3.0f / h[i - 1]);
        }
        // Natural boundary at the left end: the first quadratic term is fixed at zero.
        l[0] = 1.0f;
        u[0] = 0.0f;
        z[0] = 0.0f;

        // Forward elimination of the tridiagonal system; for the example l[1] = 2*(2-0) = 4, u[1]
        // = 0.25, z[1] = -6/4 = -1.5.
        for (int i = 1; i < n1; i++) {
            l[i] = 2.0f * (x[i + 1] - x[i - 1]) - h[i - 1] * u[i - 1];
            u[i] = h[i] / l[i];
            z[i] = (rhs[i] - h[i - 1] * z[i - 1]) / l[i];
        }

        l[n1] = 1.0f;
        z[n1] = 0.0f;

        linearCoeffs = new float[n];
        quadraticCoeffs = new float[n];
        cubicCoeffs = new float[n];
        for (int i = 0; i <= n1; i++) {
            linearCoeffs[i] = 0.0f;
            quadraticCoeffs[i] = 0.0f;
            cubicCoeffs[i] = 0.0f;
        }
        // Back substitution from the right end; for the example j=1 gives c=-1.5, b=0, d=0.5 and
        // j=0 gives c=0, b=1.5, d=-0.5, so x=1 evaluates to 1.5-0.5 = 1.
        for (int j = n - 2; j >= 0; j--) {
            quadraticCoeffs[j] = z[j] - u[j] * quadraticCoeffs[j + 1];
            linearCoeffs[j] = (y[j + 1] - y[j]) / h[j] - (quadraticCoeffs[j + 1] + 2 * quadraticCoeffs[j]) * h[j] / 3.0f;
            cubicCoeffs[j] = (quadraticCoeffs[j + 1] - quadraticCoeffs[j]) / (3.0f * h[j]);
        }
        // With the last entries all zero, an input at or beyond the final x returns that point's y
        // unchanged.
        quadraticCoeffs[n1] = 0.0f;
    }

    /**
     * Coefficient arrays must have at least as many entries as the current touch points. Inputs
     * left of the first point use the first interval's cubic extended outward.
     */
    public float interpolate(float xin) {
        float yin = xin;
        // A spline from the no-argument constructor acts as the identity curve.
        if (touchPoints == null || touchPoints.size() == 0) {
            return xin;
        }
        float[] x = new float[touchPoints.size()];
        float[] y = new float[touchPoints.size()];
        for (int i = 0; i < touchPoints.size(); i++) {
            PointF point = touchPoints.get(i);
            x[i] = point.x;
            y[i] = point.y;
        }
        // Scans from the last point down to the first with x at or below the input; if none
        // qualifies, klo stays 0. For the example and input 0.5, klo = 0 and the result is 0.75 -
        // 0.5*0.125 = 0.6875.
        int klo = 0;
        int khi = touchPoints.size() - 1;

        while (khi > klo) {
            if (x[khi] <= xin) {
                klo = khi;
                break;
            }
            khi--;
        }

        float h = xin - x[klo];
        yin = (float) (y[klo] + h * linearCoeffs[klo] + Math.pow(h, 2.0) * quadraticCoeffs[klo] + Math.pow(h, 3.0) * cubicCoeffs[klo]);
        return yin;
    }

    /**
     * Getters and setters hand out and store the arrays and list themselves, not copies.
     */
    public float[] getB() {
        return linearCoeffs;
    }

    public float[] getC() {
        return quadraticCoeffs;
    }

    public float[] getD() {
        return cubicCoeffs;
    }

    public List<PointF> getTouchPoints() {
        return touchPoints;
    }

    public void setB(float[] coeff) {
        this.linearCoeffs = coeff;
    }

    public void setC(float[] coeff) {
        this.quadraticCoeffs = coeff;
    }

    public void setD(float[] coeff) {
        this.cubicCoeffs = coeff;
    }

    public void setTouchPoints(List<PointF> touchPoints) {
        this.touchPoints = touchPoints;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SAMCubicSpline spline = (SAMCubicSpline) o;
        return Objects.equals(touchPoints, spline.touchPoints) &&
                Arrays.equals(linearCoeffs, spline.linearCoeffs) &&
                Arrays.equals(quadraticCoeffs, spline.quadraticCoeffs) &&
                Arrays.equals(cubicCoeffs, spline.cubicCoeffs);
    }

    @Override
    public int hashCode() {
        // Hashes the same four values equals compares, so equal splines get equal hashes.
        int result = Objects.hash(touchPoints);
        result = 31 * result + Arrays.hashCode(linearCoeffs);
        result = 31 * result + Arrays.hashCode(quadraticCoeffs);
        result = 31 * result + Arrays.hashCode(cubicCoeffs);
        return result;
    }
}
