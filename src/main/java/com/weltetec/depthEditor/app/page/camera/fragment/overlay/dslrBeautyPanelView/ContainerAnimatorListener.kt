/*
 * Drives the show animation of the beauty panel container. As the animation starts it makes the
 * container visible. When it ends it puts the container back at zero vertical offset and
 * smooth-scrolls the parameter list to the entry of the currently chosen parameter.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import android.animation.Animator
import android.view.View

import com.weltetec.depthEditor.databinding.LayoutDslrBeautyPanelBinding

class ContainerAnimatorListener(
    private val owner: DslrBeautyPanel,
    private val binding: LayoutDslrBeautyPanelBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        val clContainer = binding.clContainer
        if (clContainer.visibility != View.VISIBLE) {
            clContainer.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.clContainer.translationY = 0f
        // A paramId of -1 means no parameter is chosen, so no scroll happens.
        if (owner.paramState.paramId != -1) {
            val index = owner.paramsList.indexOfFirst {
                // Only type 0 entries are matched, so entries of other types that carry the same
                // paramId are never the scroll target.
                it.model?.paramId == owner.paramState.paramId && it.type == 0
            }
            if (index >= 0) {
                val rv = binding.rvBeautyParams
                val manager = owner.paramsLayoutManager
                // The layout manager keeps one smooth scroller, created on first use.
                if (manager.centerScroller == null) {
                    manager.centerScroller = manager.CenterSmoothScroller(rv.context)
                }
                val scroller = manager.centerScroller!!
                scroller.targetPosition = index
                manager.startSmoothScroll(scroller)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
