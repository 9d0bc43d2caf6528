/*
 * When the animator ends, it asks the view model to refresh the canvas, then clears the gesture
 * handler's animating flag.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import editor.action.RefreshAction

class CanvasAnimationEndListener(
    val fragment: ElvoLiaCanvasFragment,
    val controller: ElvoLiaCanvasFragment.CanvasGestureHandler,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        fragment.apply {
            viewModel.handleRefreshAction(RefreshAction.RefreshCanvas)

            controller.animating = false
        }
    }
}
