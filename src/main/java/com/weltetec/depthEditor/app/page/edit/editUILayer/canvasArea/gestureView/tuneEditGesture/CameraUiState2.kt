/*
 * Turns drag, resize and turn gestures from the rectangle handle into edits of the current mask's
 * maskRectData. Each callback works on owner.state. A gesture opens with beginMaskGesture. Each
 * change writes one field, calls refreshMaskShow and sends a default event to GestureViewService.
 * The end captures redo state, commits the pending dialogBuilder and then clears it. Center and
 * radii are stored as normalized values, and rotation is stored as an angle adjusted for the crop.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelRectangleView
import crop.CropUtils
import app.crop.CanvasGeometry

/**
 * Applies ValvoVelRectangleView gestures to maskRectData, refreshing the mask and notifying the
 * gesture view after each change.
 */
class CameraUiState2(private val owner: ValvoVelGestureHelper) : ValvoVelRectangleView.GestureListener {
    /**
     * Closes the undo step for this gesture. Redo state is captured before commit. If
     * dialogBuilder is already null, nothing is committed and the field is just set to null again.
     */
    override fun onGestureEnd() {
        owner.let {
            it.state.apply {
                dialogBuilder?.apply {
                    captureRedoState()
                    commit()
                }
                dialogBuilder = null
            }
        }
    }

    override fun onGestureStart() {
        owner.let {
            it.state.apply {
                beginMaskGesture()
            }
        }
    }

    override fun onCenterChanged(offsetX: Float, offsetY: Float) {
        owner.let {
            it.state.apply {
                val call = projectFileModel.renderModel
                val fillCanvasRect = fillCanvasRect(null)
                val canvasRect = canvasRect
                // Maps the view offset back through the zoom: x = offsetX*s + (1-s)*width/2 +
                // width*offsetXRatio + (1-s)*left, where s is the transform scale. Example: s = 2,
                // width 1000, left 0, ratio 0 and offsetX 100 give 200 - 500 = -300. At s = 1,
                // only the offset and the pan term remain.
                val x = ((offsetX * this.positionTransformModel4.scale + ((1.0 - this.positionTransformModel4.scale) * fillCanvasRect.width()) / 2) +
                        (fillCanvasRect.width() * this.positionTransformModel4.offsetXRatioOfInitAreaW)) + (1.0 - this.positionTransformModel4.scale) * fillCanvasRect.left
                val y = ((offsetY * this.positionTransformModel4.scale + ((1.0 - this.positionTransformModel4.scale) * fillCanvasRect.height()) / 2)
                        + (fillCanvasRect.height() * this.positionTransformModel4.offsetYRatioOfInitAreaH)) + (1.0 - this.positionTransformModel4.scale) * fillCanvasRect.top
                // Normalizes the adjusted point against canvasRect, using the render model, the
                // same transform and fill rect.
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
                v.maskRectData.center = point
                GestureViewService.sendDefaultEvent()
            }
        }
    }

    override fun onRadiusChanged(radiusX: Float, radiusY: Float) {
        owner.let {
            it.state.apply {
                val v = pageContext.serviceManager.maskEditTab.currentMaskInfo
                val canvasRect = canvasRect
                // Radii are first divided by the canvas size, then multiplied by ss, the larger of
                // the cropped-to-fill ratios in the two axes. Example: cropped 800x600 and fill
                // 1000x500 give ratios 0.8 and 1.2, so ss = 1.2. A radiusX of 100 on a 1000-wide
                // canvas is then stored as 0.12.
                val e =
                    CropUtils.getCroppedSize(null, canvasRect.width(), canvasRect.height(), pageContext.renderModel.cropModel, true)
                val fillCanvasRect = fillCanvasRect(null)
                val ss =
                    (e.width / fillCanvasRect.width()).coerceAtLeast(e.height / fillCanvasRect.height())
                v.maskRectData.radiusX = (radiusX / canvasRect.width()) * ss
                v.maskRectData.radiusY = (radiusY / canvasRect.height()) * ss
                refreshMaskShow()
                GestureViewService.sendDefaultEvent()
            }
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
                // When both flips are set, they count as a half turn and 180 is subtracted; a
                // single flip negates the angle instead. Example: angle 30, extraRot 90 and a
                // left-right flip give -150, which becomes 150 with one flip or -330 with both.
                // The result is never wrapped into a range.
                if (hFlip && iFlip) {
                    fixAngle -= 180f
                } else if (hFlip || iFlip) {
                    fixAngle = -fixAngle
                }

                v.maskRectData.rotation = fixAngle
                refreshMaskShow()
                GestureViewService.sendDefaultEvent()
            }
        }
    }
}
