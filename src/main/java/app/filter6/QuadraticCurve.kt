package app.filter6

import android.graphics.PointF

/** Quadratic Bezier curve from start to end, bent towards control. */
class QuadraticCurve(private val start: PointF, private val end: PointF, private val control: PointF) {

    fun pointAtDistance(t: Float): PointF {
        val u = 1 - t
        return PointF(
            u * u * start.x + 2 * u * t * control.x + t * t * end.x,
            u * u * start.y + 2 * u * t * control.y + t * t * end.y,
        )
    }
}
