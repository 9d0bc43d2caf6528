/*
 * Moves the panel container out along Y as the animation runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import android.animation.ValueAnimator
import com.weltetec.depthEditor.databinding.LayoutDslrCameraPanelBinding

class PanelTranslateUpdater(
        private val binding: LayoutDslrCameraPanelBinding,
        private val slideDistance: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // Offset goes from 0 at value 0 to slideDistance at value 1. Example: distance 400 at
        // value 0.25 gives 100.
        binding.clContainer.translationY = slideDistance * animatedValue
    }

}
