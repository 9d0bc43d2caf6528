package curve

import android.graphics.PointF

/**
 * A curve's control points, read by index.
 */
interface PointCurve {
    interface PointSource {
        fun getPointAt(index: Int): PointF
    }
}
