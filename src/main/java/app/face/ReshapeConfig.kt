/*
 * Holds the render pass built from the two raw shader resources and flattens PointF arrays so they
 * can be uploaded as vec2 uniforms.
 */
package app.face

import android.graphics.PointF
import com.weltetec.depthEditor.R
import app.filter5.RenderPass
import egl.GlResources

class ReshapeConfig  {

    val program = RenderPass(
        GlResources.readRawText(R.raw.moving_least_squares_vertexshader),
        GlResources.readRawText(R.raw.moving_least_squares_fragmentshader)
    )

    var stepRenderer: OffsetPassFilter? = null

     /**
      * Interleaves coordinates as x0, y0, x1, y1, so [(1,2),(3,4)] becomes [1,2,3,4]; an empty
      * array gives an empty result.
      */
     fun toFloatArray(points: Array<PointF>): FloatArray {
        return FloatArray(points.size * 2).also {
            for ((idx, point) in points.withIndex()) {
                it[idx * 2] = point.x
                it[idx * 2 + 1] = point.y
            }
        }
    }


}
