package app.facecontour

import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * The upper face outline that closes the 33-point jaw contour of a face's landmarks.
 */
object FaceContour {

    /**
     * Points of a half ellipse over the forehead in mask pixels, from the side of jaw point 0 to the
     * side of jaw point 32 (ends left out, the jaw contour holds them). Its chord joins the two jaw
     * ends, and its height is 3/7 of the distance from the chord midpoint to the chin (point 16), as
     * in the face reshaper's forehead arc. [points] are interleaved normalized x,y pairs.
     */
    @JvmStatic
    fun outline(maskWidth: Int, maskHeight: Int, points: FloatArray): List<PointF> {
        val startX = points[0] * maskWidth
        val startY = points[1] * maskHeight
        val endX = points[64] * maskWidth
        val endY = points[65] * maskHeight
        val chinX = points[32] * maskWidth
        val chinY = points[33] * maskHeight
        val midX = (startX + endX) * 0.5f
        val midY = (startY + endY) * 0.5f
        val chord = hypot(endX - startX, endY - startY)
        val rise = hypot(midX - chinX, midY - chinY)
        val result = ArrayList<PointF>()
        if (chord == 0f || rise == 0f) return result
        val ux = (endX - startX) / chord
        val uy = (endY - startY) / chord
        val vx = (midX - chinX) / rise
        val vy = (midY - chinY) / rise
        val radiusX = chord * 0.5f
        val radiusY = rise * 3f / 7f
        for (step in 1 until 36) {
            val angle = Math.PI - step * Math.PI / 36
            val along = (cos(angle) * radiusX).toFloat()
            val up = (sin(angle) * radiusY).toFloat()
            result.add(PointF(midX + along * ux + up * vx, midY + along * uy + up * vy))
        }
        return result
    }
}
