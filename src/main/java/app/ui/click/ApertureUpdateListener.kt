package app.ui.click

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaApertureToolViewBinding
import app.camera.preview.ZoomAssistView

/**
 * Shared [ValueAnimator.AnimatorUpdateListener]; [kind] selects which view
 * of [target] follows the animated value.
 */
class ApertureUpdateListener(@JvmField val target: Any, @JvmField val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * Kind 1 fades a view through alpha; every other kind scales the breath light.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val v = animation.animatedValue as Float
                (target as ZoomAssistView).zoomContainer.alpha = v
            }
            else -> {
                val a = animation.animatedValue as Float
                val v = target as PageEditCanvasAreaApertureToolViewBinding
                // The same value on both axes keeps scaling uniform, so 1.2 enlarges it by 20%
                // each way.
                v.vBreathLight.scaleY = a
                v.vBreathLight.scaleX = a
            }
        }
    }
}
