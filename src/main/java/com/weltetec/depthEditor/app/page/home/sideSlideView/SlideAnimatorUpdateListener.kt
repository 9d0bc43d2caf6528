package com.weltetec.depthEditor.app.page.home.sideSlideView

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.Event

/**
 * Applies the animated offset to the blur slide and refreshes the page.
 */
class SlideAnimatorUpdateListener(private val presenter: SideSlidePresenter)  : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animination: ValueAnimator) {
        // The animator is built with ValueAnimator.ofFloat, so the value is always a Float.
        val dragOffset = animination.animatedValue as Float

        presenter.blurTouchListener.dragOffset = dragOffset

        // Each frame triggers a page refresh so the panel follows the offset.
        presenter.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

}
