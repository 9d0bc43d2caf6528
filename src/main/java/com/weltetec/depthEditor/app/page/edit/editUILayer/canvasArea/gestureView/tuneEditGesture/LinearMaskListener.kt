/*
 * Turns gestures from the linear handle into edits of the current mask's maskLinearData: center
 * point, spacing and rotation. Every callback works on owner.state. The mask gesture is opened by
 * endInteraction, and each change refreshes the mask and sends a default event to
 * GestureViewService. onGestureEnd captures redo state, commits dialogBuilder and clears it, so
 * each gesture yields at most one commit.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelLinearView
import crop.CropUtils
import app.crop.CanvasGeometry

/**
 * Applies ValvoVelLinearView gestures to maskLinearData, refreshing the mask and notifying the
 * gesture view after each change.
 */
class LinearMaskListener(private val owner: ValvoVelGestureHelper) : ValvoVelLinearView.GestureListener {

    /**
     * Redo state must be captured before commit. Setting dialogBuilder to null means a second end
     * with no new begin commits nothing.
     */
    override fun onGestureEnd() {
        owner.state.apply {
            dialogBuilder?.apply {
                captureRedoState()
                commit()
            }
            dialogBuilder = null
        }
    }

    override fun endInteraction() {
        // Opens the mask gesture with the same beginMaskGesture call that the other mask listeners
        // make in their begin callbacks.
        owner.state.beginMaskGesture()
    }

    override fun adjustSpacing(spacing: Float) {
        owner.state.apply {
            val v = pageContext.serviceManager.maskEditTab.currentMaskInfo
            refreshMaskShow()
            val canvasRect = canvasRect
            val e =
                CropUtils.getCroppedSize(null, canvasRect.width(), canvasRect.height(), pageContext.renderModel.cropModel, true)
            val fillCanvasRect = fillCanvasRect(null)
            // Spacing is divided by the canvas height only, then multiplied by ss, the larger of
            // the two cropped-to-fill ratios. Example: ss = 1.2 and spacing 50 on a 500-high
            // canvas store 0.1 * 1.2 = 0.12.
            val ss =
                (e.width / fillCanvasRect.width()).coerceAtLeast(e.height / fillCanvasRect.height())
            val s = spacing
            v.maskLinearData.spacing = (s / canvasRect.height()) * ss
            GestureViewService.sendDefaultEvent()
        }
    }

    override fun moveCenter(offsetX: Float, offsetY: Float) {
        owner.state.apply {
            val call = this.projectFileModel.renderModel
            val fillCanvasRect = this.fillCanvasRect(null)
            val canvasRect = this.canvasRect
            val x = ((offsetX * this.positionTransformModel4.scale + ((1.0 - this.positionTransformModel4.scale) * fillCanvasRect.width()) / 2) +
                    (fillCanvasRect.width() * this.positionTransformModel4.offsetXRatioOfInitAreaW)) + (1.0 - this.positionTransformModel4.scale) * fillCanvasRect.left
            // The y axis mirrors x, using height, top and offsetYRatio. Example: scale 1, height
            // 800 and ratio 0.1 turn offsetY 40 into 40 + 80 = 120.
            val y = ((offsetY * this.positionTransformModel4.scale + ((1.0 - this.positionTransformModel4.scale) * fillCanvasRect.height()) / 2)
                    + (fillCanvasRect.height() * this.positionTransformModel4.offsetYRatioOfInitAreaH)) + (1.0 - this.positionTransformModel4.scale) * fillCanvasRect.top
            val point = CanvasGeometry.toNormalizedPoint(
                x.toFloat(),
                y.toFloat(),
                canvasRect.width(),
                canvasRect.height(),
                call,
                this.positionTransformModel4,
                fillCanvasRect
            )
            // The normalized point replaces centerPoint directly. Any clamping to the image is
            // left to toNormalizedPoint.
            val data = pageContext.serviceManager.maskEditTab.currentMaskInfo.maskLinearData
            data.centerPoint =
                point
            refreshMaskShow()
            GestureViewService.sendDefaultEvent()
        }
    }

    override fun rotate(angle: Float) {
        owner.state.apply {
            val v = pageContext.serviceManager.maskEditTab.currentMaskInfo
            // Compensate for the crop's rotation and flips
            var fixAngle = angle - pageContext.renderModel.cropModel.extraRot
            if (CropUtils.isLeftRightFlip(pageContext.renderModel.cropModel)) {
                fixAngle -= 90f
            }
            val hFlip = CropUtils.isHorizontalFlip(pageContext.renderModel.cropModel)
            val iFlip = CropUtils.isVerticalFlip(pageContext.renderModel.cropModel)
            // Both flips subtract 180, and one flip negates the angle. Example: angle 30, extraRot
            // 90 and a left-right flip give -150, then 150 with one flip. The stored angle is not
            // wrapped.
            if (hFlip && iFlip) {
                fixAngle -= 180f
            } else if (hFlip || iFlip) {
                fixAngle = -fixAngle
            }

            v.maskLinearData.rotation = fixAngle

            refreshMaskShow()
            GestureViewService.sendDefaultEvent()
        }
    }
}
