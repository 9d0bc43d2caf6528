package com.weltetec.depthEditor.app.page.cyriLix.fragment.canvasFragment

import android.animation.ValueAnimator
import action.EditAction
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import util.MathUtil
import lanvavo.LanvaVoTouchController

/**
 * Moves scale and both offsets between their start and end values, using the animator's value as
 * the fraction. target and context must match mode: 0 needs CanvasGestureListener and
 * CanvasFragment, any other value needs PositionTransformModel and LanvaVoTouchController. A
 * mismatch throws ClassCastException.
 */
class TransformAnimListener(
    private val target: Any,
    private val startScale: Float,
    private val endScale: Float,
    private val startOffsetX: Float,
    private val endOffsetX: Float,
    private val startOffsetY: Float,
    private val endOffsetY: Float,
    private val context: Any,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode 0 animates the canvas gesture transform; any other mode animates a position model.
        when (mode) {
            0 -> {
                val listener = target as CanvasFragment.CanvasGestureListener
                val fragment = context as CanvasFragment
                // The cast fails unless the animator produces Float values.
                val fraction = animation.animatedValue as Float
                fragment.viewModel.editState.positionTransformModel2.scale = MathUtil.lerp(startScale, endScale, fraction)
                fragment.viewModel.editState.positionTransformModel2.offsetXRatioOfInitAreaW = MathUtil.lerp(startOffsetX, endOffsetX, fraction)
                fragment.viewModel.editState.positionTransformModel2.offsetYRatioOfInitAreaH = MathUtil.lerp(startOffsetY, endOffsetY, fraction)
                // Applied and announced on every frame, so the canvas follows the animation.
                fragment.applyInitialTransform()
                fragment.viewModel.handleEditAction(EditAction.ApplyTransform)
            }

            else -> {
                val listener = target as PositionTransformModel
                val controller = context as LanvaVoTouchController
                val fraction = animation.animatedValue as Float
                listener.scale = MathUtil.lerp(startScale, endScale, fraction)
                listener.offsetXRatioOfInitAreaW = MathUtil.lerp(startOffsetX, endOffsetX, fraction)
                listener.offsetYRatioOfInitAreaH = MathUtil.lerp(startOffsetY, endOffsetY, fraction)
                // Posted on every frame, so the page state reflects each step.
                controller.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }
    }
}
