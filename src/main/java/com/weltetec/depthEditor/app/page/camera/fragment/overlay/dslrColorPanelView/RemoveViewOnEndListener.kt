/*
 * When the hide animation ends, detaches the panel's root from its parent and clears the
 * controller's binding, so later reads of controller.binding see null. A canceled Animator also
 * reports onAnimationEnd, so removal happens on cancel too.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.databinding.LayoutDslrColorPanelBinding

class RemoveViewOnEndListener(
    private val parent: ConstraintLayout,
    private val binding: LayoutDslrColorPanelBinding,
    private val controller: ColorPanelController
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        parent.removeView(binding.root)
        controller.binding = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
