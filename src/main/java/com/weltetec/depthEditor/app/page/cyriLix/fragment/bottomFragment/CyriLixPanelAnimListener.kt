/*
 * Runs when the bottom panel animates. At start it makes the second panel visible. At end it
 * clears the fragment's hiding flag, makes sure the panel is still visible, and passes the panel
 * height to the view model as the canvas bottom margin. Repeat and cancel do nothing.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import android.animation.Animator
import android.view.View
import action.EditAction
import com.weltetec.depthEditor.databinding.LayoutCyriLixBottomFragmentBinding

class CyriLixPanelAnimListener(
    private val fragment: CyriLixBottomFragment,
    private val binding: LayoutCyriLixBottomFragmentBinding
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        fragment.isPanelHiding = false
        binding.apply {
            if (clSecondPanel.visibility != View.VISIBLE) {
                clSecondPanel.visibility = View.VISIBLE
            }
        }
        // This runs only at the end, so the canvas margin comes from the height getPanelHeight
        // returns after the animation has finished.
        fragment.viewModel.handleEditAction(EditAction.SetCanvasMarginBottom(fragment.getPanelHeight()))
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        binding.apply {
            if (clSecondPanel.visibility != View.VISIBLE) {
                clSecondPanel.visibility = View.VISIBLE
            }

        }
    }

}
