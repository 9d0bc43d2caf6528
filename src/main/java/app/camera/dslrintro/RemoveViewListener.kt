/*
 * Detaches the introduction layout from its parent once its animation ends and drops the page's
 * binding reference.
 */
package app.camera.dslrintro

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.databinding.LayoutDslrCameraIntroduceBinding

class RemoveViewListener(private val pageView: ConstraintLayout, private val binding: LayoutDslrCameraIntroduceBinding, private val page:DslrIntroPage) : Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Animator calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
     * still removes the view.
     */
    override fun onAnimationEnd(animation: Animator) {
        pageView.removeView(binding.root)
        page.binding = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
