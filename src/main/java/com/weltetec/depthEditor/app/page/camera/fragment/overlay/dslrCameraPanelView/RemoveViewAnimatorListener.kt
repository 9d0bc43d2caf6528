/*
 * When the panel's exit animation ends, removes the panel's root view from its container. It then
 * clears the controller's binding, so code that checks binding for null treats the panel as gone.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import android.animation.Animator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.databinding.LayoutDslrCameraPanelBinding

class RemoveViewAnimatorListener(
        container: ConstraintLayout,
        private val binding: LayoutDslrCameraPanelBinding,private val controller: DslrCameraPanel,
) : Animator.AnimatorListener {

    /**
     * Stored as a ViewGroup because only removeView is needed.
     */
    private val container: ViewGroup = container

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * On Android, cancel() also calls onAnimationEnd, so a cancelled exit still removes the view.
     */
    override fun onAnimationEnd(animation: Animator) {
        container.removeView(binding.root)
        // This runs after removeView, so the binding is cleared only once the view is detached.
        controller.binding = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
