package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import android.animation.Animator
import com.alibaba.fastjson.a_2
import kotlinx.coroutines.flow.update
import state.ShowViewState

class AnimatorStateListener(private val viewModel: ElvoLiaEditPageViewModel) : Animator.AnimatorListener {
    /**
     * The cast throws if the show state holds anything but a ShowViewState.
     */
    override fun onAnimationEnd(animator: Animator) {
        val showState = viewModel.showState
        var current: Any?
        // Retry until the helper swaps the current show state.
        do {
            // Reread on every pass so the helper is given the latest value, not a stale one.
            current = showState.value
        } while (!a_2.b(current as ShowViewState, false, showState, current))
    }
    override fun onAnimationStart(animator: Animator) =
        viewModel.viewState.update { it.copy(preview = true) }
    /**
     * Cancel needs nothing here, since Android still calls onAnimationEnd after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
