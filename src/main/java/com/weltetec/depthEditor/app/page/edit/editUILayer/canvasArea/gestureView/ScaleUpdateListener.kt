/*
 * Animates zoom and pan by interpolating the scale and the X and Y offset ratios between fixed
 * start and end values on each animator frame. Mode 0 writes to the service's position model and
 * sends a pointer move event. Any other mode uses the service as a TuneFaceGestureState and sends
 * the default event instead.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneFaceGestureState
import util.MathUtil

internal class ScaleUpdateListener(
    private val service: GestureViewService,
    private val startScale: Float,
    private val endScale: Float,
    private val startOffsetX: Float,
    private val endOffsetX: Float,
    private val startOffsetY: Float,
    private val endOffsetY: Float,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // The animator must produce Float values or this cast throws. With startScale 1,
                // endScale 2 and a value of 0.5, scale is set to lerp(1, 2, 0.5).
                val v = animation.animatedValue as Float
                service.positionModel.setScale(MathUtil.lerp(startScale, endScale, v))
                service.positionModel.setOffsetXRatioOfInitAreaW(MathUtil.lerp(startOffsetX, endOffsetX, v))
                service.positionModel.setOffsetYRatioOfInitAreaH(MathUtil.lerp(startOffsetY, endOffsetY, v))
                GestureViewService.sendPointerMoveEvent()
            }

            else -> {
                // Throws ClassCastException if a non-zero mode is paired with a service that is
                // not a TuneFaceGestureState.
                val imageSizeProvider = service as TuneFaceGestureState
                val i = TuneFaceGestureState.INITIAL_INDEX
                val v = animation.animatedValue as Float
                imageSizeProvider.positionModel.setScale(MathUtil.lerp(startScale, endScale, v))
                imageSizeProvider.positionModel.setOffsetXRatioOfInitAreaW(MathUtil.lerp(startOffsetX, endOffsetX, v))
                imageSizeProvider.positionModel.setOffsetYRatioOfInitAreaH(MathUtil.lerp(startOffsetY, endOffsetY, v))
                GestureViewService.sendDefaultEvent()
            }
        }
    }
}
