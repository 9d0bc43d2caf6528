/*
 * Drives promotion entrance animations from a ValueAnimator, with kind choosing the branch and the
 * type target is cast to on each update. Kind 0 feeds the animated value to MathUtil.lerp between
 * startValue and endValue and sets the result as a dialog container's translationY. Kind 1 and
 * every other kind use the animated value directly as a purchase card's scale and derive its alpha
 * from it. Each branch switches a view that is still INVISIBLE to VISIBLE on the first update it
 * sees.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.databinding.PageHomeNewyearPromotionDialogBinding
import com.weltetec.depthEditor.databinding.PagePurchase2025NewyearViewholderBinding
import com.weltetec.depthEditor.databinding.PagePurchase2026SpringFestivalViewHolderBinding
import app.anim2.NewYearPurchaseViewHolder
import app.purchase.ui.SpringFestivalViewHolder
import util.MathUtil
import app.viewholder.PageViewHolder

class NewYearAnimationListener private constructor(
    val kind: Int,
    val startValue: Float,
    val endValue: Float,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Kind 0 only: startValue and endValue are the translationY endpoints, and the animator value
     * is passed to lerp as its third argument.
     */
    constructor(startValue: Float, endValue: Float, binding: PageHomeNewyearPromotionDialogBinding) : this(
        kind = 0,
        startValue = startValue,
        endValue = endValue,
        target = binding,
    )

    /**
     * kind must not be 0 here, or the holder is cast to the dialog binding and throws
     * ClassCastException; the fixed 0.85 to 1 range also feeds the alpha formula.
     */
    constructor(holder: PageViewHolder<*, *>, kind: Int) : this(
        kind = kind,
        startValue = 0.85f,
        endValue = 1f,
        target = holder,
    )

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                target as PageHomeNewyearPromotionDialogBinding
                val value = animation.animatedValue as Float
                val nextTranslateY = MathUtil.lerp(
                    startValue,
                    endValue,
                    value,
                )
                target.clContainer.translationY = nextTranslateY

                if (target.root.visibility == View.INVISIBLE) {
                    target.root.visibility = View.VISIBLE
                }
            }

            1 -> {
                target as NewYearPurchaseViewHolder
                // Returns with no change while the holder has no cached binding; a cached binding
                // of another type throws ClassCastException.
                val binding = target.menuItemCache as PagePurchase2025NewyearViewholderBinding? ?: return
                val value = animation.animatedValue as Float
                binding.cvContainer.scaleY = value
                binding.cvContainer.scaleX = value
                // Maps scale onto alpha over startValue to endValue: with 0.85 and 1, a value of
                // 0.85 gives 0, 0.925 gives 0.5 and 1 gives 1.
                binding.cvContainer.alpha = (value - startValue) / (endValue - startValue)
                if (binding.cvContainer.visibility == View.INVISIBLE) {
                    binding.cvContainer.visibility = View.VISIBLE
                }
            }

            else -> {
                target as SpringFestivalViewHolder
                val binding = target.menuItemCache as PagePurchase2026SpringFestivalViewHolderBinding? ?: return
                val value = animation.animatedValue as Float
                binding.cvContainer.scaleY = value
                binding.cvContainer.scaleX = value
                binding.cvContainer.alpha = (value - startValue) / (endValue - startValue)
                if (binding.cvContainer.visibility == View.INVISIBLE) {
                    binding.cvContainer.visibility = View.VISIBLE
                }
            }
        }
    }
}
