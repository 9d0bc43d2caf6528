/*
 * Turns one-finger drags on the edit canvas into moves of the radius blur centre, kept as
 * fractions of the cropped image size. Each gesture is wrapped in a LensOp.LensRecorder:
 * onTouchDown takes the undo snapshot and sets the undo and redo callbacks, onOnePointerOp changes
 * the render model, and onGestureEnd takes the redo snapshot, commits and drops the recorder. The
 * preview uses the canvas display rect and its screen mapping.
 */
package app.page.flare

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import app.edit.ops.LensOp
import app.geometry2.TransformArea
import crop.CropUtils
import util.MathUtil
import pool.Supplier2

class LensBlurGestureHandler(val pageContext: BaseEditPageContext) :
    GestureViewService(Supplier2 { pageContext.prjFileModel }) {

    var isReady = false
    // Set to true by the undo callback that onTouchDown installs (RunnableDispatcher task 0).
    var delayedReady = false
    // When true, the next drag first puts the centre back at (0.5, 0.5) and then clears the flag.
    var needCenterReset = false
    var dialog: LensOp.LensRecorder? = null
    // Starts at the middle and adds each drag delta divided by that gesture's ix and iy.
    var panOffset = floatArrayOf(0.5f, 0.5f)
    // Size of the rect fitted on the latest drag; stays -1 until the first drag.
    var displayWidth = -1.0f
    var displayHeight = -1.0f

    override fun getPreviewRect(): RectF {
        val tuner = pageContext.canvasArea.getDisplayRect(null)
        return tuner
    }

    override fun isPreviewEnabled(): Boolean {
        // The preview shows only after isReady is set and while the radial blur menu (radius blur) is open.
        return isReady && pageContext.serviceManager.radialBlurMenu.visible
    }

    override fun toViewPoint(x: Float, y: Float): FloatArray {
        return pageContext.canvasArea.mapPointToScreen(x, y)
    }

    override fun onTouchDown() {
        // The undo snapshot is taken before any drag changes the model, so onGestureEnd can pair
        // it with the redo snapshot.
        val dialog = LensOp.LensRecorder(2131889354, pageContext.prjFileModel)
        dialog.captureUndo()
        val tunerRunnable = TuneHdActionRunnable(this, 2)
        val op = dialog.op
        op.redoCallback = tunerRunnable
        op.undoCallback = RunnableDispatcher(this, 0)
        this.dialog = dialog
    }

    override fun onGestureEnd(ux: Float, uy: Float, cancel: Boolean) {
        // With no recorder from a touch-down, nothing is committed; clearing the field stops a
        // second end from committing the same recorder again.
        animateBackToBounds(getPreviewRect())
        GestureViewService.sendDefaultEvent()
        val dialog2 = this.dialog
        if (dialog2 != null) {
            dialog2.captureRedo()
            dialog2.commit()
            this.dialog = null
        }
    }

    // Moves the radius blur center by the drag delta, normalized to the displayed image size
    override fun onOnePointerOp(ux: Float, uy: Float, ix: Float, iy: Float) {
        val radiusBlurModel = pageContext.renderModel.lensModel.radiusBlurModel
        if (needCenterReset) {
            radiusBlurModel.centerX = 0.5f
            radiusBlurModel.centerY = 0.5f
            needCenterReset = false
        }
        val cropModel = pageContext.renderModel.cropModel
        val info = pageContext.prjFileModel.origFileMmd
        val area = TransformArea()
        CropUtils.getCroppedSize(area, info.width.toFloat(), info.height.toFloat(), cropModel, true)
        val f = RectF()
        MathUtil.CropRectUtils.fitRect(f, ix, iy, (area.width / area.height).toDouble())
        displayWidth = f.width()
        displayHeight = f.height()
        // Example: a fitted rect 800 wide and a drag of ux = 80 give a shift of 0.1, so a centerX
        // of 0.95 would reach 1.05 and is clamped to 1.0.
        val imageUx = ux * 1.0f / f.width()
        val imageUy = uy * 1.0f / f.height()
        if (radiusBlurModel != null) {
            radiusBlurModel.centerX = radiusBlurModel.centerX + imageUx
            // The vertical delta is subtracted, so a positive uy lowers centerY.
            radiusBlurModel.centerY = radiusBlurModel.centerY - imageUy
            radiusBlurModel.centerX = Math.max(0.0f, radiusBlurModel.centerX)
            radiusBlurModel.centerY = Math.max(0.0f, radiusBlurModel.centerY)
            radiusBlurModel.centerX = Math.min(1.0f, radiusBlurModel.centerX)
            radiusBlurModel.centerY = Math.min(1.0f, radiusBlurModel.centerY)
            val panOffset = this.panOffset
            panOffset[0] = ux / ix + panOffset[0]
            panOffset[1] = uy / iy + panOffset[1]
        }
    }

    // Two-finger gestures leave the blur unchanged.
    override fun onTwoPointerOp(ux: Float, uy: Float, distance: Float) {
    }

    companion object {
        const val MODE_NONE = 0
    }
}
