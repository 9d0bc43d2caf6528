/*
 * Provides gesture handling for the face menus: the preview is on while any of five face-related
 * menus is visible, and a tap on a detected face selects it and zooms to it. getFaceBoundsInImage
 * carries normalized face points through the perspective warp and crop mapping. getFaceBoxes
 * places those bounds in the centered crop rectangle, scaled and offset by the position transform.
 * onGestureEnd hit-tests the boxes, passes the choice to the first visible menu in a fixed order,
 * and animates scale and offset toward the face.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.RectF
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ScaleUpdateListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import crop.CropUtils
import pool.Supplier2
import util.MathUtil
import app.base.PageNavigator
import nordelio.PerspectiveUtil
import app.context.DisplayUtil

class TuneFaceGestureState(val pageContext: BaseEditPageContext) :
    GestureViewService(Supplier2 { pageContext.prjFileModel }) {
    val cropModel: CropModel = this.pageContext.renderModel.cropModel

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun canHandleGesture(): Boolean {
        return false
    }

    // Passes null to getDisplayRect and returns its result as is; onGestureEnd animates back to
    // this rect.
    override fun getPreviewRect(): RectF {
        val displayRect = this.pageContext.canvasArea.getDisplayRect(null)
        return displayRect
    }

    override fun isPreviewEnabled(): Boolean {
        val editMenuHub = this.pageContext.serviceManager
        return editMenuHub.faceSelectModel.visible || editMenuHub.faceBeautyMenu.visible || editMenuHub.beautyTouchUpState.visible || editMenuHub.norbeVoState.visible || editMenuHub.makeupMenuPage.visible
    }

    override fun isScaledEnough(): Boolean {
        return false
    }

    override fun toViewPoint(x: Float, y: Float): FloatArray {
        return this.pageContext.canvasArea.mapPointToScreen(x, y)
    }

    // Places each crop-space box in canvas coordinates: scaled about 0.5 by the transform scale,
    // centered on the crop rect, then shifted by the offset ratios times the rect size. For
    // example, with a crop rect 1080 wide from 0, scale 2 and offset 0, a left edge of 0.3 maps to
    // 540 + (-0.2 × 2 × 1080) = 108. The list is empty when there is no activity.
    fun getFaceBoxes(): ArrayList<FloatArray> {
        val arrayList = ArrayList<FloatArray>()
        val canvasCropRect = getCanvasCropRect() ?: return arrayList
        val offsetXRatioOfInitAreaW = this.pageContext.renderModel.positionTransformModel.offsetXRatioOfInitAreaW * canvasCropRect.width()
        val offsetYRatioOfInitAreaH = this.pageContext.renderModel.positionTransformModel.offsetYRatioOfInitAreaH * canvasCropRect.height()
        for (rect in getFaceBoundsInImage()) {
            arrayList.add(
                floatArrayOf(
                    canvasCropRect.centerX() + ((rect[0] - 0.5f) * this.pageContext.renderModel.positionTransformModel.scale * canvasCropRect.width()) + offsetXRatioOfInitAreaW,
                    canvasCropRect.centerY() + ((rect[1] - 0.5f) * this.pageContext.renderModel.positionTransformModel.scale * canvasCropRect.height()) + offsetYRatioOfInitAreaH,
                    canvasCropRect.centerX() + ((rect[2] - 0.5f) * this.pageContext.renderModel.positionTransformModel.scale * canvasCropRect.width()) + offsetXRatioOfInitAreaW,
                    canvasCropRect.centerY() + ((rect[3] - 0.5f) * this.pageContext.renderModel.positionTransformModel.scale * canvasCropRect.height()) + offsetYRatioOfInitAreaH
                )
            )
        }
        return arrayList
    }

    // For each of faceCount faces, takes the four corners of facePoint[i] (x0, y0, x1, y1 as
    // fractions of the original image), warps them in pixels, normalizes them back and maps them
    // into crop space. The result is the min/max box of the four warped corners, because the warp
    // can turn the rectangle into any quadrilateral.
    fun getFaceBoundsInImage(): ArrayList<FloatArray> {
        val arrayList = ArrayList<FloatArray>()
        val tuneBeautyModel = this.pageContext.renderModel.tuneModel.tuneBeautyModel
        val facePoint = tuneBeautyModel.facePoint
        val imageWidth = this.pageContext.prjFileModel.origFileMmd.width
        val imageHeight = this.pageContext.prjFileModel.origFileMmd.height
        val faceCount = tuneBeautyModel.faceCount
        for (i in 0 until faceCount) {
            val array = arrayOf(
                PointF(facePoint[i][0], facePoint[i][1]),
                PointF(facePoint[i][0], facePoint[i][3]),
                PointF(facePoint[i][2], facePoint[i][1]),
                PointF(facePoint[i][2], facePoint[i][3])
            )
            var minX = Float.MAX_VALUE
            var maxX = -3.4028235E38f
            var minY = Float.MAX_VALUE
            var maxY = -3.4028235E38f
            for (pointF in array) {
                val perspectiveModel = this.pageContext.renderModel.perspectiveModel
                val x = pointF.x * imageWidth
                val y = pointF.y * imageHeight
                val mat = PerspectiveUtil.buildPerspectiveMatrix(
                    perspectiveModel.horizontal,
                    perspectiveModel.vertical,
                    imageWidth.toInt(),
                    imageHeight.toInt()
                )
                // Transposed copy of the 3x3 perspective matrix
                val matrix = Array(3) { DoubleArray(3) }
                for (row in 0 until mat.rows()) {
                    for (col in 0 until mat.cols()) {
                        matrix[col][row] = mat.get(row, col)[0]
                    }
                }
                val px = x.toDouble()
                val py = y.toDouble()
                // Applies the homography to (px, py, 1). In the transposed copy, matrix[c][r] is
                // entry (r, c), so w is the third row's product, and dividing by it completes the
                // projection.
                val w = matrix[1][2] * py + matrix[0][2] * px + matrix[2][2]
                val mappedX = (matrix[1][0] * py + matrix[0][0] * px + matrix[2][0]) / w
                val mappedY = (matrix[1][1] * py + matrix[0][1] * px + matrix[2][1]) / w
                val mapped = PointF(mappedX.toFloat(), mappedY.toFloat())
                mapped.x /= imageWidth
                mapped.y /= imageHeight
                val mapToCropSpace = CropUtils.mapToCropSpace(mapped.x, mapped.y, imageWidth.toFloat(), imageHeight.toFloat(), this.cropModel)
                minX = minOf(minX, mapToCropSpace[0])
                maxX = maxOf(maxX, mapToCropSpace[0])
                minY = minOf(minY, mapToCropSpace[1])
                maxY = maxOf(maxY, mapToCropSpace[1])
            }
            arrayList.add(floatArrayOf(minX, minY, maxX, maxY))
        }
        return arrayList
    }

    // Follows the same menu order that onGestureEnd uses for selection. Returns -1 when no menu is
    // visible, and no box index matches -1.
    fun getSelectedFaceIndex(): Int {
        val editMenuHub = this.pageContext.serviceManager
        return if (editMenuHub.faceSelectModel.visible) {
            editMenuHub.faceSelectModel.getSafeFaceIndex()
        } else if (editMenuHub.faceBeautyMenu.visible) {
            editMenuHub.faceBeautyMenu.getSafeFaceIndex()
        } else if (editMenuHub.beautyTouchUpState.visible) {
            editMenuHub.beautyTouchUpState.getSafeFaceIndex()
        } else if (editMenuHub.norbeVoState.visible) {
            editMenuHub.norbeVoState.getSafeFaceIndex()
        } else {
            if (editMenuHub.makeupMenuPage.visible) editMenuHub.makeupMenuPage.getSafeFaceIndex() else -1
        }
    }

    // Rebuilds the image rectangle from live view sizes. The area is the canvas width by the
    // canvas height minus the top menu and the bottom menu's reach. fitRect sizes the rect to the
    // image aspect times cropWidthRatio / cropHeightRatio, for example 0.75 × 1 / 0.5 = 1.5, and
    // the rect is then centered. Returns null while there is no activity.
    fun getCanvasCropRect(): RectF? {
        val activity = this.pageContext.activity ?: return null
        val width = activity.binding.canvasAreaView.width
        val height = activity.binding.canvasAreaView.height
        val areaHeight = (height - activity.binding.topMenu.height - activity.binding.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom()).toFloat()
        val areaWidth = width.toFloat()
        val rectF = RectF()
        val cropModel = this.cropModel
        var aspectRatio = this.pageContext.prjFileModel.origFileMmd.aspect.toDouble()
        // A rotated crop swaps width and height, so the aspect is inverted; for example, 1.5
        // becomes about 0.667.
        if (CropUtils.isRotated(this.cropModel)) {
            aspectRatio = 1.0 / aspectRatio
        }
        MathUtil.CropRectUtils.fitRect(rectF, areaWidth, areaHeight, aspectRatio * cropModel.cropWidthRatio / cropModel.cropHeightRatio)
        rectF.offsetTo((areaWidth - rectF.width()) / 2.0f, (areaHeight - rectF.height()) / 2.0f)
        return rectF
    }

    // Does nothing while a zoom animation runs. Otherwise it ends the gesture, hides the original
    // image and animates back to the preview rect; only taps go further.
    override fun onGestureEnd(x: Float, y: Float, clicked: Boolean) {
        if (this.animating) {
            return
        }
        this.gestureActive = false
        hideOrigImage()
        animateBackToBounds(getPreviewRect())
        if (!clicked) {
            return
        }
        PageNavigator.Holder.instance.findPage(BasePageContext::class.java)
        var clickedFace = false
        // The hit test uses half-open ranges and skips the face that is already selected, so
        // tapping that face falls through. The first other face hit wins and ends the loop.
        for ((i, rect) in this.getFaceBoxes().withIndex()) {
            if (x >= rect[0] && x < rect[2] && y >= rect[1] && y < rect[3] && this.getSelectedFaceIndex() != i) {
                clickedFace = true
                val editMenuHub = this.pageContext.serviceManager
                if (editMenuHub.faceSelectModel.visible) {
                    editMenuHub.faceSelectModel.selectFace(i)
                } else if (editMenuHub.faceBeautyMenu.visible) {
                    editMenuHub.faceBeautyMenu.selectFace(i)
                } else if (editMenuHub.beautyTouchUpState.visible) {
                    editMenuHub.beautyTouchUpState.selectFace(i)
                } else if (editMenuHub.norbeVoState.visible) {
                    editMenuHub.norbeVoState.selectFace(i)
                } else if (editMenuHub.makeupMenuPage.visible) {
                    editMenuHub.makeupMenuPage.selectFace(i)
                }
                val canvasCropRect: RectF? = this.getCanvasCropRect()
                if (canvasCropRect != null) {
                    // Zoom so that the tapped face fills a fixed share of the screen width and is centered
                    val zoomRatio = DisplayUtil.getScreenWidth() / 2.2f / (rect[2] - rect[0])
                    // For example, screen width 1080 and a 100 px face box give zoomRatio ≈ 4.91.
                    // A face 240 px left of the center of a 1080-wide crop rect gives centerX ≈
                    // -240 / 1080 × 4.91 ≈ -1.09, so the target x offset rises by 1.09.
                    val centerX = ((rect[2] + rect[0]) / 2.0f - canvasCropRect.centerX()) / canvasCropRect.width() * zoomRatio
                    val centerY = ((rect[3] + rect[1]) / 2.0f - canvasCropRect.centerY()) / canvasCropRect.height() * zoomRatio
                    val offsetXRatioOfInitAreaW = this.pageContext.renderModel.positionTransformModel.offsetXRatioOfInitAreaW
                    val offsetYRatioOfInitAreaH = this.pageContext.renderModel.positionTransformModel.offsetYRatioOfInitAreaH
                    val scale = this.pageContext.renderModel.positionTransformModel.scale
                    val targetOffsetXRatio = offsetXRatioOfInitAreaW - centerX
                    val targetOffsetYRatio = offsetYRatioOfInitAreaH - centerY
                    // scale × zoomRatio is the absolute target scale. Above 1.5 it clears
                    // focusLocked, but the method still returns after the loop because a face was
                    // hit.
                    val scaleCompat: Float = scale * zoomRatio
                    if (MathUtil.LooseCompare.isGreater(scaleCompat, 1.5f)) {
                        this.focusLocked = false
                    }
                    // Set before starting so onGestureEnd ignores input during the zoom; this
                    // method never clears it.
                    this.animating = true
                    val ofFloat: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    ofFloat.addUpdateListener(
                        ScaleUpdateListener(
                            this, scale, scaleCompat, offsetXRatioOfInitAreaW, targetOffsetXRatio,
                            offsetYRatioOfInitAreaH, targetOffsetYRatio, 1
                        )
                    )
                    ofFloat.addListener(OverlayFadeEndListener(this))
                    ofFloat.start()
                }
                break
            }
        }
        // The default event is sent only for a tap that hits no other face while focusLocked is
        // false. The lock is then set, so further empty taps send nothing until focusLocked is
        // cleared again, for example by a zoom past 1.5.
        if (this.focusLocked || clickedFace) {
            return
        }
        this.focusLocked = true
        sendDefaultEvent()
    }
}
