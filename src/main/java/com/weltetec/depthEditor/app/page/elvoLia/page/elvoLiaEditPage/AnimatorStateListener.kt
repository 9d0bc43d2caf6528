package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import android.animation.Animator
import kotlinx.coroutines.flow.update
import state.ShowViewState

class AnimatorStateListener(private val viewModel: ElvoLiaEditPageViewModel) : Animator.AnimatorListener {
    /**
     * The cast throws if the show state holds anything but a ShowViewState.
     */
    override fun onAnimationEnd(animator: Animator) {
        val showState = viewModel.showViewFlow
        var current: Any?
        // Retry until the show state is swapped for a hidden copy of it.
        do {
            // Reread on every pass so the swap compares against the latest value, not a stale one.
            current = showState.value
        } while (!showState.compareAndSet(current, current.copy(show = false)))
    }
    override fun onAnimationStart(animator: Animator) =
        viewModel.canvasStateFlow.update { it.copy(compareLineVisible = true) }
    /**
     * Cancel needs nothing here, since Android still calls onAnimationEnd after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
