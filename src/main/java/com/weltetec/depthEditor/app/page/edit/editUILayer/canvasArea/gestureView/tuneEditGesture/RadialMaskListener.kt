/*
 * Turns gestures from the radial handle into edits of the current mask's maskOvalData, using the
 * same math as the rectangle listener. Each callback works on owner.state. onGestureBegin opens
 * the mask gesture. Center, radius and rotation changes each write one field, call refreshMaskShow
 * and send a default event to GestureViewService. onGestureEnd captures redo state, commits
 * dialogBuilder and nulls it, so only one commit follows each begin.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelRadialView
import crop.CropUtils
import app.crop.CanvasGeometry

/**
 * Applies ValvoVelRadialView gestures to maskOvalData, using the same mapping as the rectangle
 * listener with a different target.
 */
class RadialMaskListener(private val owner: ValvoVelGestureHelper) : ValvoVelRadialView.GestureListener {

    /**
     * The null-safe apply skips the commit when no dialogBuilder is pending. Clearing the field
     * afterwards keeps a repeated end from committing twice.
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

    override fun onGestureBegin() {
        // This is the only step of the gesture that runs before any field of maskOvalData is
        // changed.
        owner.state.beginMaskGesture()
    }

    override fun onCenterChanged(offsetX: Float, offsetY: Float) {
        owner.state.apply {
            val call = projectFileModel.renderModel
            val fillCanvasRect = fillCanvasRect(null)
            val canvasRect = canvasRect
            // Undoes the view zoom and pan: x = offsetX*s + (1-s)*width/2 + width*offsetXRatio +
            // (1-s)*left, where s is the transform scale. Example: s = 2, width 1000, left 0,
            // ratio 0 and offsetX 100 give -300. At s = 1, the result is offsetX plus the pan
            // term.
            val x = ((offsetX * this.positionTransformModel4.scale + ((1.0 - this.positionTransformModel4.scale) * fillCanvasRect.width()) / 2) +
                    (fillCanvasRect.width() * this.positionTransformModel4.offsetXRatioOfInitAreaW)) + (1.0 - this.positionTransformModel4.scale) * fillCanvasRect.left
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
            val v = pageContext.serviceManager.maskEditTab.currentMaskInfo

            refreshMaskShow()
            // The center is stored as the point normalized by toNormalizedPoint against canvasRect
            // and the fill rect.
            v.maskOvalData.center = point
            GestureViewService.sendDefaultEvent()
        }
    }

    override fun onRadiusChanged(radiusX: Float, radiusY: Float) {
        owner.state.apply {
            val v = pageContext.serviceManager.maskEditTab.currentMaskInfo
            val canvasRect = canvasRect
            val e =
                CropUtils.getCroppedSize(null, canvasRect.width(), canvasRect.height(), pageContext.renderModel.cropModel, true)
            val fillCanvasRect = fillCanvasRect(null)
            // ss is the larger of the width and height ratios of the cropped size to the fill
            // rect. Each radius is divided by the matching canvas side and then multiplied by ss.
            // Example: cropped 800x600 and fill 1000x500 give ss = 1.2, so a radiusY of 50 on a
            // 500-high canvas becomes 0.12.
            val ss =
                (e.width / fillCanvasRect.width()).coerceAtLeast(e.height / fillCanvasRect.height())
            v.maskOvalData.radiusX = (radiusX / canvasRect.width()) * ss
            v.maskOvalData.radiusY = (radiusY / canvasRect.height()) * ss
            refreshMaskShow()
            GestureViewService.sendDefaultEvent()
        }
    }

    override fun onRotationChanged(angle: Float) {
        owner.let {
            it.state.apply {
                val v = pageContext.serviceManager.maskEditTab.currentMaskInfo
                // Compensate for the crop's rotation and flips
                var fixAngle = angle - pageContext.renderModel.cropModel.extraRot
                if (CropUtils.isLeftRightFlip(pageContext.renderModel.cropModel)) {
                    fixAngle -= 90f
                }
                val hFlip = CropUtils.isHorizontalFlip(pageContext.renderModel.cropModel)
                val iFlip = CropUtils.isVerticalFlip(pageContext.renderModel.cropModel)
                // Both flips subtract 180, and a single flip negates the angle. Example: angle 30
                // with extraRot 90 and a left-right flip gives -150, then 150 with one flip or
                // -330 with both.
                if (hFlip && iFlip) {
                    fixAngle -= 180f
                } else if (hFlip || iFlip) {
                    fixAngle = -fixAngle
                }

                v.maskOvalData.rotation = fixAngle
                refreshMaskShow()
                GestureViewService.sendDefaultEvent()
            }
        }
    }
}
