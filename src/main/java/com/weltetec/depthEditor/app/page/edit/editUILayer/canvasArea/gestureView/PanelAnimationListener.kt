/*
 * Maps an animator's value onto one of three view bindings, chosen by kind. Kind 0 and the
 * fallback branch interpolate linearly between startValue and endValue, using the animated value
 * as the fraction, and apply the result as translationY. Kind 1, which the single-binding
 * constructor sets with fixed bounds 35 and 100, treats the animated value as a progress number
 * that drives a pop-in scale and fade of vSolvoVex.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.animation.ValueAnimator
import android.view.View
import androidx.viewbinding.ViewBinding
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaToolBtnsViewBinding
import com.weltetec.depthEditor.databinding.PageEditNewUserTipsBinding
import com.weltetec.depthEditor.databinding.PageHome2026SpringFestivalPromotionDialogBinding
import util.MathUtil

class PanelAnimationListener : ValueAnimator.AnimatorUpdateListener {
    private val binding: ViewBinding
    private var startValue = 0f
    private var endValue = 0f

    private val kind: Int

    constructor(startValue: Float, endValue: Float, binding: ViewBinding, kind: Int) {
        this.kind = kind
        this.binding = binding
        this.startValue = startValue
        this.endValue = endValue
    }

    constructor(binding: PageEditNewUserTipsBinding) {
        kind = 1
        this.binding = binding
        startValue = 35.0f
        endValue = 100.0f
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val binding = binding as PageEditCanvasAreaToolBtnsViewBinding
                val value = (valueAnimator.animatedValue as Float)
                val y = MathUtil.lerp(startValue, endValue, value)
                binding.root.translationY = y
            }
            1 -> {
                val binding = binding as PageEditNewUserTipsBinding
                val value = (valueAnimator.animatedValue as Float)
                // Alpha is reset to 1 on every frame, so it drops only during the overshoot
                // computed below.
                binding.vSolvoVex.alpha = 1.0f
                // Below 35 the view stays hidden, and visibility is written only when it actually
                // changes.
                if (value < startValue) {
                    if (binding.vSolvoVex.visibility == View.VISIBLE) {
                        binding.vSolvoVex.visibility = View.INVISIBLE
                    }
                    return
                }
                if (binding.vSolvoVex.visibility == View.INVISIBLE) {
                    binding.vSolvoVex.visibility = View.VISIBLE
                }
                // Progress runs from 0 to 1 across 35..100, so scale grows from 0.6 to 1.2, and
                // above scale 1 alpha falls to 0. Example: value 83.75 gives progress 0.75, scale
                // 1.05 and alpha 0.75.
                val progress = ((value - startValue) / (endValue - startValue))
                val scale = (0.6f + progress * 0.6f)
                binding.vSolvoVex.scaleX = scale
                binding.vSolvoVex.scaleY = scale
                if (scale > 1.0f) {
                    binding.vSolvoVex.alpha = (1.2f - scale) / 0.2f
                }
            }
            else -> {
                val binding = binding as PageHome2026SpringFestivalPromotionDialogBinding
                val value = (valueAnimator.animatedValue as Float)
                val transY = MathUtil.lerp(startValue, endValue, value)
                binding.clContainer.translationY  = transY
                // The root becomes visible only after the first offset is applied, so the content
                // first appears at its starting position.
                if (binding.root.visibility == View.INVISIBLE) {
                    binding.root.visibility = View.VISIBLE
                }
            }
        }
    }
}
