/*
 * Evaluates one cubic spline segment: computeCoefficients turns the four points and tangentScale
 * into the coefficients a, b and c and caches totalLength, and every evaluation reads those
 * coefficients, so it must run again whenever a point or the scale changes.
 */
package app.filter6

import android.graphics.PointF
import kotlin.math.sqrt

/** Cardinal spline segment from pointB to pointC; pointA and pointD shape its tangents. */
class SplineCurve {
    @JvmField var pointA = PointF()
    @JvmField var pointB = PointF()
    @JvmField var pointC = PointF()
    @JvmField var pointD = PointF()
    @JvmField var tangentScale = 0.5f
    var totalLength = 0f
        private set
    private val a = PointF()
    private val b = PointF()
    private val c = PointF()

    /**
     * Each end's tangent is tangentScale times the chord around that end; e.g. A(-1,0), B(0,0),
     * C(1,0), D(2,0) at 0.5 give a = b = 0 and c = (1,0), so the curve is (t,0) and totalLength is
     * 1.
     */
    fun computeCoefficients() {
        val m1x = tangentScale * (pointC.x - pointA.x)
        val m1y = tangentScale * (pointC.y - pointA.y)
        val m2x = tangentScale * (pointD.x - pointB.x)
        val m2y = tangentScale * (pointD.y - pointB.y)
        a.set(2 * (pointB.x - pointC.x) + m1x + m2x, 2 * (pointB.y - pointC.y) + m1y + m2y)
        b.set(3 * (pointC.x - pointB.x) - 2 * m1x - m2x, 3 * (pointC.y - pointB.y) - 2 * m1y - m2y)
        c.set(m1x, m1y)
        totalLength = arcLength(1f)
    }

    fun cubicPointAt(t: Float): PointF =
        PointF(((a.x * t + b.x) * t + c.x) * t + pointB.x, ((a.y * t + b.y) * t + c.y) * t + pointB.y)

    /** Derivative of the segment at t. */
    fun quadraticPointAt(t: Float): PointF =
        PointF((3 * a.x * t + 2 * b.x) * t + c.x, (3 * a.y * t + 2 * b.y) * t + c.y)

    /** Arc length from 0 to t (Simpson's rule). */
    fun arcLength(t: Float): Float {
        val n = 20
        val h = t / n
        var sum = 0f
        for (i in 0..n) {
            val d = quadraticPointAt(i * h)
            val speed = sqrt(d.x * d.x + d.y * d.y)
            // The weights run 1, 4, 2, …, 4, 1, and n = 20 is even, as Simpson's rule needs; t = 0
            // gives h = 0 and a length of 0.
            sum += speed * if (i == 0 || i == n) 1 else if (i % 2 == 1) 4 else 2
        }
        return sum * h / 3
    }
}
