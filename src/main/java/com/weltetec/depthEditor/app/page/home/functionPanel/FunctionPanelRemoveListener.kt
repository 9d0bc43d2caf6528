/*
 * Removes the function panel's root view from its parent layout when an animation ends, so the
 * panel can animate out before it leaves the view hierarchy.
 */
package com.weltetec.depthEditor.app.page.home.functionPanel

import android.animation.Animator
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.weltetec.depthEditor.databinding.LayoutHomeFunctionPanelBinding

class FunctionPanelRemoveListener(
    parentLayout: ConstraintLayout,
    bd: LayoutHomeFunctionPanelBinding
) :
    Animator.AnimatorListener {
    val parentLayout: ViewGroup
    val bd: LayoutHomeFunctionPanelBinding

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        parentLayout.removeView(
            bd.root
        )
    }

    /**
     * Removal is left to onAnimationEnd, which Android's Animator also calls after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    init {
        this.parentLayout = parentLayout
        this.bd = bd
    }
}
