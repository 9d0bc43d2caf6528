/*
 * Animates one of two layouts from a ValueAnimator's Float value. Kind 0 slides a container from
 * startY to endY and reveals the root. Kind 1 keeps a tune view hidden until the value reaches 35,
 * then grows it and fades it out near its largest size. The constructor fixes kind together with
 * the binding type, and onAnimationUpdate casts binding back by kind, so the two always match.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.animation.ValueAnimator
import android.view.View
import androidx.viewbinding.ViewBinding
import util.MathUtil
import com.weltetec.depthEditor.databinding.PageEditNewUserTipsBinding
import com.weltetec.depthEditor.databinding.PageHome2025NewYearPromotionDialogBinding

/**
 * 复用 onAnimationUpdate，按 kind 区分布局
 * PageHome2025NewYearPromotionDialogBinding vs PageEditNewUserTipsBinding。
 */
class PromotionAnimationListener : ValueAnimator.AnimatorUpdateListener {

    val kind: Int
    val startY: Float
    val endY: Float
    val binding: ViewBinding

    constructor(startY: Float, endY: Float, binding: PageHome2025NewYearPromotionDialogBinding) {
        kind = 0
        this.startY = startY
        this.endY = endY
        this.binding = binding
    }

    constructor(binding: PageEditNewUserTipsBinding) {
        kind = 1
        this.binding = binding
        // For kind 1 these are fixed value thresholds, not positions: values from 35 to 100 map
        // onto the scale range.
        startY = 35f
        endY = 100f
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val typed = binding as PageHome2025NewYearPromotionDialogBinding
                val fraction = animator.animatedValue as Float
                val y = MathUtil.lerp(startY, endY, fraction)
                typed.clContainer.translationY = y
                // The root becomes visible on the first update, after the container already has
                // its offset.
                if (typed.getRoot().visibility == View.INVISIBLE) {
                    typed.getRoot().visibility = View.VISIBLE
                }
            }
            else -> {
                val typed = binding as PageEditNewUserTipsBinding
                // Alpha is reset on every frame, so the fade below applies only while scale is
                // above 1.5.
                typed.vTune.alpha = 1.0f
                val fraction = animator.animatedValue as Float
                if (fraction < startY) {
                    if (typed.vTune.visibility == View.VISIBLE) {
                        typed.vTune.visibility = View.INVISIBLE
                    }
                } else {
                    // Scale runs from 0.6 at value 35 to 1.8 at value 100. For example, 67.5 gives
                    // 0.6 + 1.2 * 0.5 = 1.2.
                    val scale = 0.6f + 1.2f * ((fraction - startY) / (endY - startY))
                    if (typed.vTune.visibility == View.INVISIBLE) {
                        typed.vTune.visibility = View.VISIBLE
                    }
                    typed.vTune.scaleY = scale
                    typed.vTune.scaleX = scale
                    if (scale > 1.5f) {
                        // Alpha falls linearly from 1 at scale 1.5 to 0 at scale 1.8. For example,
                        // scale 1.65 gives 0.15 / 0.3 = 0.5.
                        typed.vTune.alpha = (1.8f - scale) / 0.3f
                    }
                }
            }
        }
    }
}
