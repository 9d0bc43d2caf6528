/*
 * Moves the panel container back in along Y as the animation runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutDslrCameraPanelBinding

class PanelTranslateOutUpdater(
        private val binding: LayoutDslrCameraPanelBinding,
        private val slideDistance: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // Offset goes from slideDistance at value 0 to 0 at value 1. Example: distance 400 at
        // value 0.25 gives 300. The animator must produce Float values, or the cast throws.
        binding.clContainer.translationY = slideDistance * (1 - animatedValue)
    }

}
