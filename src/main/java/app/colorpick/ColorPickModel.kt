/*
 * Tracks the magnifier's observed point as ratios of the view and keeps it on the displayed image.
 * updateObserveArea rebuilds the on-screen image rectangle from the crop and position transform,
 * then clamps the point to that rectangle. It also moves the magnifier to the opposite corner when
 * the point would sit under it. It then derives a tighter-clamped center so the magnified view
 * stays inside the image. sampleColor reads the shared static bitmap at the observed point.
 */
package app.colorpick

import util.MathUtil
import app.context.ScreenUtil
import app.crop.CanvasGeometry
import app.geometry2.TransformArea
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.util.Log
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import kotlin.math.max
import kotlin.math.min

class ColorPickModel(val pageContext: BaseEditPageContext) {

    /**
     * A default of 1 keeps the ratio divisions finite before real sizes are set.
     */
    var viewWidth = 1
    var viewHeight = 1
    var contentHeight = 1
    var magnifierVisible = false
    var histogramEnabled: Boolean? = null
    var observeXRatio = 0.5f
    var observeYRatio = 0.5f

    val magnifierModel = LanvaVoMagnifierModel()

    val smallMagnifierSize = ScreenUtil.dpToPx(140f)

    val largeMagnifierSize = ScreenUtil.dpToPx(180f)

    val cropModel = CropModel()

    companion object {
        // The bitmap is shared by every instance, and the controller recycles it on ENTER.
        var sourceBitmap: Bitmap? = null
    }

    fun updateObserveArea() {
        val w = viewWidth.toFloat()
        val h = contentHeight.toFloat()

        val outRect = RectF()
        // outRect is filled with the image rectangle placed inside w × h for the current crop.
        CanvasGeometry.fitRectToCrop(outRect, 0f, 0f, w, h, pageContext.prjFileModel.origFileMmd, cropModel)

        val positionTransformModel: PositionTransformModel =
            pageContext.renderModel.positionTransformModel!!
        positionTransformModel.apply {
            // A zero scale is treated as 1, so the area never collapses.
            val sc = if (scale == 0f) 1f else scale
            val area = TransformArea()
            val rectW = outRect.width()
            val rectH = outRect.height()

            area.setSize(rectW, rectH)
            area.setPosition(outRect.left, outRect.top)

            //原始绘图区域
            val w1 = area.width
            val h1 = area.height
            area.scaleAround(sc, sc, area.centerX(), area.centerY())

            area.offset(
                offsetXRatioOfInitAreaW * w1,
                offsetYRatioOfInitAreaH * h1
            )

            //确保视觉中心不超出目标矩形之外
            run {
                // This is the part of the transformed image that lies within the view.
                val l = max(0f, area.x)
                val r = min(w, area.x + area.width)
                val t = max(0f, area.y)
                val b = min(h, area.y + area.height)
                observeXRatio = MathUtil.clamp(observeXRatio, l / w, r / w)
                observeYRatio = MathUtil.clamp(observeYRatio, t / viewHeight, b / viewHeight)

                //调整放大镜的显示位置，离开重叠的区域
                // showPosType：0 为左侧，1 为右侧
                val smallWidth = smallMagnifierSize
                val bigHeight = largeMagnifierSize
                // The magnifier switches corners when the point enters its corner zone. Example:
                // with a 420px small size on a 1080-wide view, x = 900 exceeds 660, so with y
                // under the large size it moves left.
                if (magnifierModel.showPosType == 1) {
                    if (observeXRatio * viewWidth > viewWidth - smallWidth && observeYRatio * viewHeight < bigHeight) {
                        magnifierModel.showPosType = 0
                    }
                } else if (magnifierModel.showPosType == 0) {
                    if (observeXRatio * viewWidth < smallWidth && observeYRatio * viewHeight < bigHeight) {
                        magnifierModel.showPosType = 1
                    }
                }

                //确保放大镜的视野正常，不要看到外面
                val halfVisionEdge =
                    (magnifierModel.showEdgeSize / (magnifierModel.magnificationTimes * 2f))
                val left = l + halfVisionEdge
                val right = r - halfVisionEdge
                val top = t + halfVisionEdge
                val bottom = b - halfVisionEdge
                // The min and max keep the bounds ordered even when the image is narrower than the
                // magnified view.
                val limitL = min(left / w, right / w)
                val limitR = max(left / w, right / w)
                val limitT = min(top / viewHeight, bottom / viewHeight)
                val limitB = max(top / viewHeight, bottom / viewHeight)
                magnifierModel.observeXRatioInCanvas =
                    MathUtil.clamp(observeXRatio, limitL, limitR)
                magnifierModel.observeYRatioInCanvas =
                    MathUtil.clamp(observeYRatio, limitT, limitB)
            }
        }
    }

    fun sampleColor(): Int {
        // Without a bitmap the sampled color is transparent.
        val bitmap = sourceBitmap ?: return Color.TRANSPARENT
        val w = bitmap.width
        val h = bitmap.height

        // Adding 0.5 rounds to the nearest pixel. Example: 0.5 × 1000 + 0.5 gives column 500.
        val x = MathUtil.clamp((observeXRatio * (w - 1) + 0.5).toInt(), 0, w - 1)
        // The vertical ratio is flipped, so ratio 0 reads the bottom row, h − 1.
        val y = MathUtil.clamp(((1 - observeYRatio) * (h - 1) + 0.5).toInt(), 0, h - 1)
        Log.d("pxlog", " mag $x $y")
        return bitmap.getPixel(x, y)
    }

}
