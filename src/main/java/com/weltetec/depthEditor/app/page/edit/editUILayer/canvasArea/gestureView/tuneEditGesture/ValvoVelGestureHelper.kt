/*
 * Keeps a mask-editing gesture overlay inside a FrameLayout in step with the shared
 * ValvoVelEditGesture state. refreshGestureView removes the overlay when preview is off and
 * rebuilds it when the mask type changes. When it creates the overlay, it seeds the rectangle,
 * radial or linear gesture view from state. On every call it then lays out the magnifier frame and
 * painting indicator and pushes the current canvas transform into the gesture view for the active
 * mask type. binding and boundMaskType together record which overlay is attached and which mask
 * type it was built for.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModelUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.databinding.PageEditGestureValvoVelViewBinding
import app.threads.TouchListener
import app.base.PageNavigator
import util.DensityUtils
import util.MainThread
import util.MathUtil

class ValvoVelGestureHelper {
    /**
     * Must be assigned before the first refreshGestureView call; reading a lateinit property that
     * has not been set throws.
     */
    lateinit var state: ValvoVelEditGesture

    /**
     * Non-null only while an inflated overlay is attached to the parent; null makes the next
     * enabled refresh inflate a fresh one.
     */
    var binding: PageEditGestureValvoVelViewBinding? = null

    /**
     * Mask type captured when the overlay was inflated; a later mismatch with the current mask
     * type forces the overlay to be rebuilt.
     */
    private var boundMaskType: MaskType? = null

    fun refreshGestureView(parent: FrameLayout) {
        // With preview disabled the overlay is detached and the method stops, so none of the
        // magnifier or transform updates below run.
        if (!state.isPreviewEnabled) {
            // remove gesture view
            binding?.let { b ->
                parent.removeView(b.root)
                binding = null
            }
            return
        }
        // The gesture view is inflated and attached to the parent once per mask type. Its starting
        // geometry and listener are copied from state only here, and only for the mask type active
        // at this moment.
        val currentMaskType = state.pageContext.serviceManager.maskEditTab.currentMaskInfo.maskType
        // A mask-type switch discards the old overlay so the creation block below reinflates it
        // and seeds the view for the new type.
        if (binding != null && boundMaskType != currentMaskType) {
            binding?.let { b -> parent.removeView(b.root) }
            binding = null
        }
        if (binding == null) {
            // create gesture view
            val b = PageEditGestureValvoVelViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding = b
            boundMaskType = currentMaskType
            b.vGesture.setOnTouchListener(TouchListener(this, 4))
            // Only one of the three branches seeds a view; for any other mask type the overlay is
            // inflated but no gesture view receives geometry or a listener.
            if (state.pageContext.serviceManager.maskEditTab.isRectangleMask()) {
                b.gestureRectangleView.apply {
                    centerX = state.rectMaskCenter[0]
                    centerY = state.rectMaskCenter[1]
                    radiusX = state.rectMaskRadius[0]
                    radiusY = state.rectMaskRadius[1]
                    rotationAngle = state.rectMaskRotation
                    gestureListener = CameraUiState2(this@ValvoVelGestureHelper)
                }
            } else if (state.pageContext.serviceManager.maskEditTab.isRadialMask()) {
                b.gestureRadialView.apply {
                    centerX = state.ovalMaskCenter[0]
                    centerY = state.ovalMaskCenter[1]
                    radiusX = state.ovalMaskRadius[0]
                    radiusY = state.ovalMaskRadius[1]
                    rotationAngle = state.ovalMaskRotation
                    gestureListener = RadialMaskListener(this@ValvoVelGestureHelper)
                }
            }else if ( state.pageContext.serviceManager.maskEditTab.currentMaskInfo.maskType == MaskType.LINEAR) {
                b.gestureLinearView.apply {
                    centerX = state.linearMaskCenter[0]
                    centerY = state.linearMaskCenter[1]
                    rotationAngle = state.linearMaskRotation
                    lineSpacing = state.linearMaskSpacingPx
                    gestureListener = LinearMaskListener(this@ValvoVelGestureHelper)
                }
            }
        }
        // layout magnifier frame show
        val show = state.isMaskEditTab && state.lanvaVoModel3.lanvaVoMagnifierModel.isShow
        // The value from calcMagnifierShowLeft becomes the left edge and the value from
        // calcMagnifierShowTop the top edge of a square showEdgeSize wide. For example, left 30,
        // top 40 and showEdgeSize 200 give Rect(30, 40, 230, 240).
        val magnifierRect = if (state.isMaskEditTab) {
            state.lanvaVoModel3.lanvaVoMagnifierModel.run {
                val topOffset = RalriLioMagnifierModelUtil.calcMagnifierShowLeft(this, DensityUtils.getScreenWidth().toFloat())
                val bottomOffset = RalriLioMagnifierModelUtil.calcMagnifierShowTop(this)
                val rect = Rect()
                rect.left = topOffset.toInt()
                rect.right = (topOffset + showEdgeSize).toInt()
                rect.top = bottomOffset.toInt()
                rect.bottom = (bottomOffset + showEdgeSize).toInt()
                rect
            }
        } else {
            // An empty rect is enough here, because show is false off the mask tab and the frame
            // is hidden without reading it.
            Rect()
        }
        binding?.magnifierFrameRect?.run {
            this.isVisible = show
            if (show) {
                // 正式显示范围
                layoutParams?.height = magnifierRect.height()
                layoutParams?.width = magnifierRect.width()
                this.translationX = magnifierRect.left.toFloat()
                this.translationY = magnifierRect.top.toFloat()

                // 绘制笔刷指示范围
                val maskEdit = state.pageContext.serviceManager.maskEditTab
                // Tab index 1 sizes the brush from maxRatio with stepRatio as the edge ratio;
                // every other tab uses baseRatio with minRatio.
                val useMaxRatio = maskEdit.tabIndex == 1
                val scaledRatio = state.toScreenScale(if (useMaxRatio) maskEdit.maxRatio else maskEdit.baseRatio)
                val edgeRatio = if (useMaxRatio) maskEdit.stepRatio else maskEdit.minRatio
                val canvasRect = state.fillCanvasRect(null)
                val navigator = PageNavigator.Holder.instance
                MainThread.check()
                val nodeHelper = navigator.settingsPanel?.switchNodeHelper
                // Stays at 1 pixel when the settings panel has no node helper, so the indicator
                // keeps a minimal size.
                var paintingScale = 1f
                if (nodeHelper != null) {
                    // The brush size is chained through canvas-to-node width, page zoom and
                    // magnification, then widened by the edge ratio: paintingScale equals
                    // magnifiedScale times (2 minus edgeRatio). For example, a magnifiedScale of
                    // 40 with edgeRatio 0.25 gives 70.
                    val canvasScale = canvasRect.width() / nodeHelper.width * scaledRatio
                    val viewScale = state.positionTransformModel4.scale * canvasScale
                    val magnifiedScale = state.lanvaVoModel3.lanvaVoMagnifierModel.magnificationTimes * viewScale
                    paintingScale = (1f - edgeRatio) * magnifiedScale + magnifiedScale
                }
                binding!!.paintingIndicator.layoutParams.run {
                    width = paintingScale.toInt()
                    height = paintingScale.toInt()
                }
                // Moves the indicator by the scaled finger offset from the gesture start, clamped
                // to half the magnifier size either way. With showEdgeSize 200, a scaled offset of
                // 150 is held at 100.
                binding!!.paintingIndicator.translationX = MathUtil.clamp(
                    (state.gestureState.currentX * state.gestureState.scaleX - state.gestureState.startX * state.gestureState.scaleX),
                    (-state.lanvaVoModel3.lanvaVoMagnifierModel.showEdgeSize / 2f),
                    (state.lanvaVoModel3.lanvaVoMagnifierModel.showEdgeSize / 2f),
                )
                binding!!.paintingIndicator.translationY = MathUtil.clamp(
                    (state.gestureState.currentY * state.gestureState.scaleY - state.gestureState.startY * state.gestureState.scaleY),
                    (-state.lanvaVoModel3.lanvaVoMagnifierModel.showEdgeSize / 2f),
                    (state.lanvaVoModel3.lanvaVoMagnifierModel.showEdgeSize / 2f),
                )
                // Reassigning the same layoutParams object makes the view pick up the width and
                // height changed in place above.
                binding!!.paintingIndicator.layoutParams = binding!!.paintingIndicator.layoutParams
            }
        }
        if (state.pageContext.serviceManager.maskEditTab.isRectangleMask()) {
            // update gesture view
            binding?.let { b ->
                val gestureView = b.gestureRectangleView
                // isTouchActive is read and cleared on every refresh. Only when it was set is the
                // view reloaded from the model's rectangle values before the transform is applied.
                val isActiveBefore = state.isTouchActive
                state.isTouchActive = false
                if (isActiveBefore) {
                    // sync the view with the model values
                    gestureView.apply {
                        centerX = state.rectMaskCenter[0]
                        centerY = state.rectMaskCenter[1]
                        radiusX = state.rectMaskRadius[0]
                        radiusY = state.rectMaskRadius[1]
                        rotationAngle = state.rectMaskRotation
                    }
                }

                // The canvas zoom, pan offset and zoom centre are pushed on every refresh, so the
                // overlay follows the image even when the mask itself did not change. Touches are
                // skipped while the preview guard is pressed.
                gestureView.apply {
                    isVisible = true
                    shouldSkipTouchEvent = state.pageContext.canvasArea.previewGuard.pressed
                    postScale = state.positionTransformModel4.scale
                    postTranslateX = state.offsetPixels[0]
                    postTranslateY = state.offsetPixels[1]
                    postScaleCenterX = state.centerPoint2[0]
                    postScaleCenterY = state.centerPoint2[1]
                    invalidate()
                }
                // Overrides the isVisible set just above: the handles are hidden while a canvas
                // gesture is enabled or the canvas is moving.
                b.gestureRectangleView.isVisible = !(state.isGestureEnabled || state.isMoving)
            }
        } else if (state.pageContext.serviceManager.maskEditTab.isRadialMask()) {
            // update gesture view
            binding?.let { b ->
                val gestureView = b.gestureRadialView
                // Same consume-and-reset rule as the rectangle branch, reloading the oval center,
                // radii and rotation.
                val isActiveBefore = state.isTouchActive
                state.isTouchActive = false
                if (isActiveBefore) {
                    // sync the view with the model values
                    gestureView.apply {
                        centerX = state.ovalMaskCenter[0]
                        centerY = state.ovalMaskCenter[1]
                        radiusX = state.ovalMaskRadius[0]
                        radiusY = state.ovalMaskRadius[1]
                        rotationAngle = state.ovalMaskRotation
                    }
                }

                // Applies the same per-refresh canvas transform and preview-guard touch skipping
                // as the rectangle view.
                gestureView.apply {
                    isVisible = true
                    shouldSkipTouchEvent = state.pageContext.canvasArea.previewGuard.pressed
                    postScale = state.positionTransformModel4.scale
                    postTranslateX = state.offsetPixels[0]
                    postTranslateY = state.offsetPixels[1]
                    postScaleCenterX = state.centerPoint2[0]
                    postScaleCenterY = state.centerPoint2[1]
                    invalidate()
                }
                // Hides the radial handles during canvas gestures or movement, overriding the
                // visibility set above.
                b.gestureRadialView.isVisible = !(state.isGestureEnabled || state.isMoving)
            }
        }else if ( state.pageContext.serviceManager.maskEditTab.currentMaskInfo.maskType == MaskType.LINEAR) {
            // update gesture view
            binding?.let { b ->
                val gestureView = b.gestureLinearView
                // Same consume-and-reset rule, reloading the linear center, rotation and line
                // spacing in pixels.
                val isActiveBefore = state.isTouchActive
                state.isTouchActive = false
                if (isActiveBefore) {
                    // sync the view with the model values
                    gestureView.apply {
                        centerX = state.linearMaskCenter[0]
                        centerY = state.linearMaskCenter[1]
                        rotationAngle = state.linearMaskRotation
                        lineSpacing = state.linearMaskSpacingPx
                    }
                }

                // The linear view takes the same canvas transform; it has no radii, only the
                // spacing set from the model.
                gestureView.apply {
                    isVisible = true
                    shouldSkipTouchEvent = state.pageContext.canvasArea.previewGuard.pressed
                    postScale = state.positionTransformModel4.scale
                    postTranslateX = state.offsetPixels[0]
                    postTranslateY = state.offsetPixels[1]
                    postScaleCenterX = state.centerPoint2[0]
                    postScaleCenterY = state.centerPoint2[1]
                    invalidate()
                    // Logs the applied transform at error level on each linear refresh.
                    Log.e("TAG",
                        "refreshGestureView:postScale ${postScale} postTranslateX${postTranslateX} postTranslateY ${postTranslateY}")
                }
                // Hides the linear handles during canvas gestures or movement, overriding the
                // visibility set above.
                b.gestureLinearView.isVisible = !(state.isGestureEnabled || state.isMoving)
            }
        }
    }
}
