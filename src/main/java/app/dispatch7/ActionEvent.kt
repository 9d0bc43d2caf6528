package app.dispatch7

import android.graphics.PointF

/**
 * Appends points to a flat x/y float array, as PathMorpher.buildPath adds the derived face points
 * after the 106 detected ones: [target] is the array and [extra] a one-element counter holding
 * the index of the next point, advanced by each append. [kind] is 5, the one its caller makes.
 */
class ActionEvent(val kind: Int, val target: Any?, val extra: Any?) {

    fun append(point: PointF) {
        val points = target as FloatArray
        val next = extra as IntArray
        val offset = next[0] * 2
        points[offset] = point.x
        points[offset + 1] = point.y
        next[0]++
    }
}
