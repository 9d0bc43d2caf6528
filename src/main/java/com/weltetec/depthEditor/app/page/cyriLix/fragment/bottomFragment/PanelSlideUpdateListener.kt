/*
 * Drives the second panel's slide: on each animation frame it moves the panel by the animated
 * fraction of panelHeight and sends the fragment's current panel height as the canvas bottom
 * margin.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import android.animation.ValueAnimator
import action.EditAction
import com.weltetec.depthEditor.databinding.LayoutCyriLixBottomFragmentBinding

class PanelSlideUpdateListener(
    private val binding: LayoutCyriLixBottomFragmentBinding,
    private val panelHeight: Int,
    private val fragment: CyriLixBottomFragment,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = animation.animatedValue as Float
        // The cast to Float requires a float animator. For example, 0.5 with panelHeight 400
        // shifts the panel down 200 px.
        binding.clSecondPanel.translationY = v * panelHeight
        fragment.viewModel.handleEditAction(EditAction.SetCanvasMarginBottom(fragment.getPanelHeight()))
    }
}// class PanelSlideUpdateListener
