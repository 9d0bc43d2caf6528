/*
 * Applies each animation frame to one of two views, chosen by kind. Kind 0 makes the manual-mode
 * control dip in scale and tilt, while any other kind fades the zoom container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.ValueAnimator
import geometry.clamp
import geometry.normalize
import kotlin.math.abs
import app.camera.preview.ZoomAssistView

class MenuAnimatorUpdateListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val fragment = target as DslrBottomAreaFragment
                val t = animation.animatedValue as Float
                // abs(t − 0.5) is 0 at the midpoint and grows toward either end. For example, t =
                // 0.25 gives 0.25, which is kept within 0..0.5 and then normalized over 0..0.5.
                val range = abs(t - 0.5f).clamp(0.0f, 0.5f).normalize(0.0f, 0.5f)
                // When range is 1, scale is 1 and rotation is 0. When range is 0, scale is 0.9 and
                // rotation is −5 degrees.
                val scale = 1.0f - 0.1f * (1.0f - range)
                fragment.binding.clManualMode.scaleX = scale
                fragment.binding.clManualMode.scaleY = scale
                fragment.binding.clManualMode.rotation = -5.0f * (1.0f - range)
                // 1 − (1 − range) reduces to range, so the count label disappears at the point of
                // greatest tilt.
                fragment.binding.tvCounts.alpha = 1.0f - (1.0f - range)
                return
            }
            else -> {
                val view = target as ZoomAssistView
                val container = view.zoomContainer
                // With no container this animation pauses. While pinching, zoomFadeOutAnimator
                // pauses instead and alpha is left unchanged.
                if (container == null) {
                    animation.pause()
                } else if (view.pinching) {
                    view.zoomFadeOutAnimator.pause()
                } else {
                    // animatedValue is cast to Float, so a non-float animator would throw
                    // ClassCastException here.
                    container.alpha = animation.animatedValue as Float
                }
                return
            }
        }
    }
}
