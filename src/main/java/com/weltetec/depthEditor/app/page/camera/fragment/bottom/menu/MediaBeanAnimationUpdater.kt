/*
 * Drives the scale and vertical offset of the fragment's ivMediaBeanAnimation from a
 * ValueAnimator's Float value, shifting the view in proportion to the constructor's translation.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.ValueAnimator

/**
 * media bean 动画视图的缩放与位移动画
 */
class MediaBeanAnimationUpdater(
    private val fragment: DslrBottomAreaFragment,
    private val translation: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // A non-Float animated value throws ClassCastException here.
        val curValue = valueAnimator.animatedValue as Float
        val binding = fragment.binding
        binding.ivMediaBeanAnimation.scaleY = curValue
        binding.ivMediaBeanAnimation.scaleX = curValue
        // With translation 200, value 0.5 gives (0.5 - 1) * 200 / 2 = -50; value 1 gives 0.
        binding.ivMediaBeanAnimation.translationY =
            ((curValue - 1) * translation / 2)
    }
}
