/*
 * Ties the focus rectangle to an animation: it is shown at start with a tab refresh, and hidden at
 * end with a canvas refresh.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment

import android.animation.Animator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import editor.action.RefreshAction

class FocusRectAnimatorListener(
    val fragment: ElvoLiaCanvasFragment,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        fragment.binding?.ivFocusRect?.isVisible = true

        fragment.viewModel.handleRefreshAction(RefreshAction.RefreshTabs)
    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancelled Animator also reports onAnimationEnd, so the rectangle is hidden after a
        // cancel too, and the refresh is sent even when binding is null.
        fragment.binding?.ivFocusRect?.isInvisible = true

        fragment.viewModel.handleRefreshAction(RefreshAction.RefreshCanvas)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
