/*
 * Completes hiding of the second panel when its hide animation ends: it clears the fragment's
 * isPanelHiding flag, makes the panel invisible and sends the fragment's current panel height as
 * the canvas bottom margin. The start, cancel and repeat callbacks are empty; Android's Animator
 * also calls onAnimationEnd after a cancel, so this cleanup still runs in that case.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import android.animation.Animator
import android.view.View
import action.EditAction
import com.weltetec.depthEditor.databinding.LayoutCyriLixBottomFragmentBinding

class PanelHideAnimatorListener(
    private val fragment: CyriLixBottomFragment,
    private val binding: LayoutCyriLixBottomFragmentBinding,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.isPanelHiding = false
        if (binding.clSecondPanel.visibility != View.INVISIBLE) {
            binding.clSecondPanel.visibility = View.INVISIBLE
        }
        fragment.viewModel.handleEditAction(EditAction.SetCanvasMarginBottom(fragment.getPanelHeight()))
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}// class PanelHideAnimatorListener
