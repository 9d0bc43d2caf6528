package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.crop.CanvasGeometry
import app.edit.opHistory.OpManager2
import app.edit.ops.TuneOp
import pool.Supplier2
import app.page.panel.PanelState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.Event
import crop.CropUtils
import gesture.GestureAdapter
import util.DensityUtils

/**
 * Canvas gesture of the mask (ValvoVel) edit tab. It hands the rectangle, radial and linear mask
 * views their geometry in view pixels, computed from the current mask's data (image ratios), and
 * records one tune op per drag. The views apply the canvas zoom and pan themselves, from
 * positionTransformModel4, offsetPixels and centerPoint2.
 */
class ValvoVelEditGesture(val pageContext: BaseEditPageContext) : GestureViewService(Supplier2 { pageContext.prjFileModel }) {

    companion object {
        /** Read by callers only to load this class. */
        @JvmField
        val INIT_STATE = 0
    }

    /** Animation flag of the gesture; cleared when its animation ends. */
    class AnimConfig {
        @JvmField
        var animating = false
    }

    /**
     * One drag on a mask view: the tune model before it, and after it once captured. commit pushes
     * the op only when the drag changed the model.
     */
    class MaskGestureRecorder(val fileModel: PrjFileModel) {
        val op = TuneOp(R.string.opType_Tune_mask).apply {
            undoModel = TuneModel(fileModel.renderModel.tuneModel)
        }

        fun captureRedoState() {
            op.redoModel = TuneModel(fileModel.renderModel.tuneModel)
        }

        fun commit() {
            val redo = op.redoModel ?: return
            if (!op.undoModel.isTheSameAsAno(redo)) {
                (fileModel.opManager as OpManager2).pushOp(op)
            }
        }
    }

    /** Set when the mask views must take their geometry from the model again. */
    var isTouchActive = false
    var isMoving = false
    var isGestureEnabled = false
    var dialogBuilder: MaskGestureRecorder? = null

    val projectFileModel: PrjFileModel get() = modelProvider.get()

    val positionTransformModel4: PositionTransformModel get() = projectFileModel.renderModel.positionTransformModel

    private val maskEdit get() = pageContext.serviceManager.maskEditTab

    private val maskInfo: ValvoVelInfo get() = maskEdit.currentMaskInfo

    val lanvaVoModel3: LanvaVoModel get() = maskInfo.lanvaVoModel

    val isMaskEditTab: Boolean get() = maskEdit.isMaskEditTab()

    /** The source image's size: the space the mask data's ratios refer to. */
    val canvasRect: RectF
        get() {
            val mmd = projectFileModel.origFileMmd
            return RectF(0f, 0f, mmd.width.toFloat(), mmd.height.toFloat())
        }

    /** Where the image is shown on the canvas before zoom and pan. */
    fun fillCanvasRect(out: RectF?): RectF = pageContext.canvasArea.getDisplayRect(out)

    /** The canvas pan in view pixels. */
    val offsetPixels: FloatArray
        get() {
            val fill = fillCanvasRect(null)
            val pos = positionTransformModel4
            return floatArrayOf(pos.offsetXRatioOfInitAreaW * fill.width(), pos.offsetYRatioOfInitAreaH * fill.height())
        }

    /** The point the canvas zoom scales about. */
    val centerPoint2: FloatArray
        get() {
            val fill = fillCanvasRect(null)
            return floatArrayOf(fill.centerX(), fill.centerY())
        }

    val rectMaskCenter: FloatArray get() = toFillPoint(maskInfo.maskRectData.center)
    val rectMaskRadius: FloatArray get() = toFillRadius(maskInfo.maskRectData.radiusX, maskInfo.maskRectData.radiusY)
    val rectMaskRotation: Float get() = toViewAngle(maskInfo.maskRectData.rotation)

    val ovalMaskCenter: FloatArray get() = toFillPoint(maskInfo.maskOvalData.center)
    val ovalMaskRadius: FloatArray get() = toFillRadius(maskInfo.maskOvalData.radiusX, maskInfo.maskOvalData.radiusY)
    val ovalMaskRotation: Float get() = toViewAngle(maskInfo.maskOvalData.rotation)

    val linearMaskCenter: FloatArray get() = toFillPoint(maskInfo.maskLinearData.centerPoint)
    val linearMaskRotation: Float get() = toViewAngle(maskInfo.maskLinearData.rotation)
    val linearMaskSpacingPx: Float get() = maskInfo.maskLinearData.spacing * canvasRect.height() / imageToFillScale()

    fun isActive(): Boolean = isPreviewEnabled

    override fun isPreviewEnabled(): Boolean = maskEdit.visible

    override fun getPreviewRect(): RectF = fillCanvasRect(null)

    override fun toViewPoint(pointX: Float, pointY: Float): FloatArray = pageContext.canvasArea.mapPointToScreen(pointX, pointY)

    /**
     * The finger's drag on the mask view, in view pixels: where it went down and where it is now;
     * scaleX and scaleY take a move into the magnifier (its magnification, read when the finger
     * goes down).
     */
    class DragState {
        var startX = 0f
        var startY = 0f
        var currentX = 0f
        var currentY = 0f
        var scaleX = 1f
        var scaleY = 1f
    }

    val gestureState = DragState()

    /**
     * Takes the mask view's touches (TouchListener hands them here) and keeps [gestureState]; each
     * move redraws the page, which places the magnifier's brush indicator.
     */
    val gestureDetector: GestureAdapter = object : GestureAdapter() {
        override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
            val magnification = lanvaVoModel3.lanvaVoMagnifierModel.magnificationTimes.toFloat()
            gestureState.startX = x
            gestureState.startY = y
            gestureState.currentX = x
            gestureState.currentY = y
            gestureState.scaleX = magnification
            gestureState.scaleY = magnification
        }

        override fun onDrag(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
            gestureState.currentX = x
            gestureState.currentY = y
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    /** A brush size in shown pixels (the paint size slider's dp) as cropped image pixels. */
    fun toScreenScale(size: Float): Float = DensityUtils.dpToPx(size) * imageToFillScale()

    /** Opens the history step of a drag on a mask view. */
    fun beginMaskGesture() {
        dialogBuilder = MaskGestureRecorder(projectFileModel)
    }

    /** Redraws the mask after its data changed. */
    fun refreshMaskShow() {
        maskInfo.lanvaVoModel.showMask = true
        PanelState.refreshPreview()
    }

    /** Cropped image pixels per shown pixel: the inverse of what the mask listeners divide by. */
    private fun imageToFillScale(): Float {
        val canvasRect = canvasRect
        val cropped = CropUtils.getCroppedSize(null, canvasRect.width(), canvasRect.height(), projectFileModel.renderModel.cropModel, true)
        val fill = fillCanvasRect(null)
        return (cropped.width / fill.width()).coerceAtLeast(cropped.height / fill.height())
    }

    private fun toFillPoint(ratio: FloatArray): FloatArray {
        val canvasRect = canvasRect
        val display = CropUtils.imageToDisplay(ratio[0] * canvasRect.width(), ratio[1] * canvasRect.height(),
            canvasRect.width().toInt(), canvasRect.height().toInt(), projectFileModel.renderModel.cropModel)
        val fill = fillCanvasRect(null)
        return floatArrayOf(fill.left + display[0] * fill.width(), fill.top + display[1] * fill.height())
    }

    private fun toFillRadius(radiusX: Float, radiusY: Float): FloatArray {
        val scale = imageToFillScale()
        val canvasRect = canvasRect
        return floatArrayOf(radiusX * canvasRect.width() / scale, radiusY * canvasRect.height() / scale)
    }

    /** Undoes the crop rotation and flips that the mask listeners take out of a view angle. */
    private fun toViewAngle(rotation: Float): Float {
        val cropModel = projectFileModel.renderModel.cropModel
        val hFlip = CropUtils.isHorizontalFlip(cropModel)
        val vFlip = CropUtils.isVerticalFlip(cropModel)
        var angle = rotation
        if (hFlip && vFlip) {
            angle += 180f
        } else if (hFlip || vFlip) {
            angle = -angle
        }
        if (CropUtils.isLeftRightFlip(cropModel)) {
            angle += 90f
        }
        return angle + cropModel.extraRot
    }
}
