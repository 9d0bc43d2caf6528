/*
 * Holds small PointF helpers, each returning a new point, plus global tuning values that the debug
 * overlay's seek listeners write and updateOverlay reads back.
 */
package app.camera.debug

import android.graphics.PointF
import kotlin.math.pow
import kotlin.math.sqrt

object VectorMath {
    @JvmStatic
    fun add(v1: PointF, v2: PointF): PointF {
        return PointF(v1.x + v2.x, v1.y + v2.y)
    }

    @JvmStatic
    fun subtract(v1: PointF, v2: PointF): PointF {
        return PointF(v1.x - v2.x, v1.y - v2.y)
    }

    @JvmStatic
    fun length(v: PointF): Float {
        // Euclidean norm: (3, 4) gives 5.
        return sqrt((v.x.toDouble().pow(2.0) + v.y.toDouble().pow(2.0)).toFloat())
    }

    @JvmStatic
    fun scale(v: PointF, scale: Float): PointF {
        return PointF(v.x * scale, v.y * scale)
    }

    /**
     * The three Double values hold raw bar progress, while the Float values below hold
     * progress/100.
     */
    @JvmField
    var temperature: Double = 50.0
    @JvmField
    var tint: Double = 50.0
    @JvmField
    var vibrance: Double = 50.0

    @JvmField
    var redLightness: Float = 0.5f
    @JvmField
    var redSaturation: Float = 0.5f

    @JvmField
    var orangeLightness: Float = 0.5f
}
