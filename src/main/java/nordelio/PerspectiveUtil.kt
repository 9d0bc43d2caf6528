package nordelio

import android.graphics.PointF
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc

/**
 * The crop page's perspective (keystone) transform. The crop ruler stores its value / 250, so
 * horizontal and vertical run from -0.1 to 0.1: the fraction by which one edge's two corners move
 * toward each other (horizontal: the right edge when positive, the left when negative; vertical:
 * the top edge when positive, the bottom when negative).
 */
object PerspectiveUtil {

    /** 3x3 homography (CV_64F) from the image rectangle to its keystoned quad. */
    @JvmStatic
    fun buildPerspectiveMatrix(horizontal: Float, vertical: Float, width: Int, height: Int): Mat {
        val w = width.toDouble()
        val h = height.toDouble()
        val dy = Math.abs(horizontal.toDouble()) * h
        val dx = Math.abs(vertical.toDouble()) * w
        val tl = Point(0.0, 0.0)
        val tr = Point(w, 0.0)
        val br = Point(w, h)
        val bl = Point(0.0, h)
        if (horizontal > 0f) {
            tr.y += dy; br.y -= dy
        } else if (horizontal < 0f) {
            tl.y += dy; bl.y -= dy
        }
        if (vertical > 0f) {
            tl.x += dx; tr.x -= dx
        } else if (vertical < 0f) {
            bl.x += dx; br.x -= dx
        }
        val src = MatOfPoint2f(Point(0.0, 0.0), Point(w, 0.0), Point(w, h), Point(0.0, h))
        val dst = MatOfPoint2f(tl, tr, br, bl)
        return Imgproc.getPerspectiveTransform(src, dst)
    }

    /** Maps a point of the transformed image back through the inverse transform. */
    @JvmStatic
    fun inverseMapPoint(x: Float, y: Float, horizontal: Float, vertical: Float, width: Int, height: Int): PointF {
        val m = buildPerspectiveMatrix(horizontal, vertical, width, height).inv()
        val px = m[0, 0][0] * x + m[0, 1][0] * y + m[0, 2][0]
        val py = m[1, 0][0] * x + m[1, 1][0] * y + m[1, 2][0]
        val pw = m[2, 0][0] * x + m[2, 1][0] * y + m[2, 2][0]
        return PointF((px / pw).toFloat(), (py / pw).toFloat())
    }
}
