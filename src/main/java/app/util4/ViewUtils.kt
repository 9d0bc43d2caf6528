/*
 * Holds view and iris-geometry helpers. setVisibility writes a view's visibility straight into
 * View's private mViewFlags by reflection, looking the field up once and caching it in companion
 * fields shared by every instance. computeIrisBounds turns forty points into two iris boundaries,
 * each made of four axis-aligned extreme points around a center. scaleRect scales such a boundary
 * per axis into a new object.
 */
package app.util4

import android.graphics.PointF
import android.util.Log
import android.view.View
import app.face3.FaceIrisBoundary
import app.face3.SingleIrisBoundary
import app.util3.CommonUtils
import java.lang.reflect.Field
import kotlin.math.abs

open class ViewUtils {

    open fun setVisibility(visibility: Int,view: View) {
        // The lookup runs only once. The loaded flag is set even when the field is missing, so a
        // failed lookup is never retried and later calls change nothing.
        if (!viewFlagsFieldLoaded) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (exception: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldLoaded = true
        }
        val viewFlagsField = viewFlagsField
        if (viewFlagsField != null) {
            try {
                // Example: old flags 0x18 with visibility 0 leave 0x10, and passing 8 instead
                // gives 0x18 again. Because the field is written directly, none of
                // View.setVisibility's own work runs.
                val oldViewFlags = viewFlagsField.getInt(view)
                // Replace the visibility bits (0xC) of mViewFlags
                viewFlagsField.setInt(view, visibility or (oldViewFlags and 0xc.inv()))
            } catch (ignore: IllegalAccessException) {
            }
        }
    }

    companion object{

        @JvmField
        var viewFlagsField: Field? = null
        @JvmField
        var viewFlagsFieldLoaded = false

        @JvmStatic
        fun computeIrisBounds(iris40: FloatArray): FaceIrisBoundary {
            // Indices 0–19 form the first iris and 20–39 the second. The last point of each group,
            // 19 or 39, serves as its center.
            val leftIrisIndexs: MutableList<Int> = ArrayList()
            for (i in 0..19) {
                leftIrisIndexs.add(i)
            }
            val center = CommonUtils.getPointFromArray(leftIrisIndexs[leftIrisIndexs.size - 1], iris40)
            var radiusX = 0f
            var radioY = 0f
            // The radii are the largest horizontal and vertical distances from the center across
            // the group. Example: center (10, 10) and points with x from 7 to 14 give radiusX 4,
            // so left is (6, 10) and right is (14, 10).
            for (tmpInt in leftIrisIndexs) {
                val tmpLeftPoint = CommonUtils.getPointFromArray(tmpInt, iris40)
                val absX: Float = abs(tmpLeftPoint.x - center.x)
                val absY: Float = abs(tmpLeftPoint.y - center.y)
                if (absX > radiusX) {
                    radiusX = absX
                }
                if (absY > radioY) {
                    radioY = absY
                }
            }
            val leftIris = SingleIrisBoundary(
                PointF(center.x - radiusX, center.y),
                PointF(center.x, center.y - radioY),
                PointF(center.x + radiusX, center.y),
                PointF(center.x, center.y + radioY)
            )
            val rightIrisIndexs: MutableList<Int> = ArrayList()
            for(i in 20..39){
                rightIrisIndexs.add(i)
            }
            val rightCenter = CommonUtils.getPointFromArray(rightIrisIndexs[rightIrisIndexs.size - 1], iris40)
            radiusX = 0f
            radioY = 0f
            for (tmpInt in rightIrisIndexs) {
                val tmpLeftPoint = CommonUtils.getPointFromArray(tmpInt, iris40)
                val absX: Float = abs(tmpLeftPoint.x - rightCenter.x)
                val absY: Float = abs(tmpLeftPoint.y - rightCenter.y)
                if (absX > radiusX) {
                    radiusX = absX
                }
                if (absY > radioY) {
                    radioY = absY
                }
            }
            val right = SingleIrisBoundary(
                PointF(rightCenter.x - radiusX, rightCenter.y),
                PointF(rightCenter.x, rightCenter.y - radioY),
                PointF(rightCenter.x + radiusX, rightCenter.y),
                PointF(rightCenter.x, rightCenter.y + radioY)
            )
            return FaceIrisBoundary(leftIris, right)
        }

        @JvmStatic
        fun scaleRect(boundary: SingleIrisBoundary, scale: FloatArray): SingleIrisBoundary {
            // Fresh PointF copies keep the passed boundary unchanged. scale must hold at least two
            // values, the x factor at index 0 and the y factor at index 1. Example: left (100, 50)
            // with scale [0.5, 2] becomes (50, 100).
            val left = PointF(boundary.left.x, boundary.left.y)
            val top = PointF(boundary.top.x,boundary.top.y)
            val right = PointF(boundary.right.x, boundary.right.y)
            val bottom = PointF(boundary.bottom.x, boundary.bottom.y)
            val rst = SingleIrisBoundary(left,top,right,bottom)
            rst.left.x*=scale[0]
            rst.left.y*=scale[1]
            rst.top.x*=scale[0]
            rst.top.y*=scale[1]
            rst.right.x*=scale[0]
            rst.right.y*=scale[1]
            rst.bottom.x*=scale[0]
            rst.bottom.y*=scale[1]
            return rst
        }
    }
}
