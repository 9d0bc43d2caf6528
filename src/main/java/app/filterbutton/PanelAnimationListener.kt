/*
 * Drives panel animations from the Float value of a ValueAnimator, with mode choosing how owner is
 * cast and which view moves.
 */
package app.filterbutton

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutHomeFunctionPanelBinding
import util.MathUtil

class PanelAnimationListener(val owner: Any, val offset: Float, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val buttonOverlay = owner as FilterButtonOverlay
                val value = animation.animatedValue as Float
                val translationValue = MathUtil.lerp(0f, offset, value)
                buttonOverlay.binding.clManualMode.translationY = translationValue
                // In mode 0, clManualMode moves and shrinks together; at value 1 the scale on both
                // axes is 1 - 0.48108107 = 0.51891893.
                buttonOverlay.binding.clManualMode.scaleX = 1.0f - value * 0.48108107f
                buttonOverlay.binding.clManualMode.scaleY = 1.0f - value * 0.48108107f
            }
            else -> {
                val binding = owner as LayoutHomeFunctionPanelBinding
                val value = animation.animatedValue as Float
                // The offset scales linearly, so a value of 0.5 with an offset of -200 gives a
                // translationY of -100.
                binding.clContainer.translationY = value * offset
            }
        }
    }
}
