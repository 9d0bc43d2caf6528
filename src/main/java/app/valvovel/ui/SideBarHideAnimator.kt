/*
 * Animator listener that, once the animation starts, hides the side bar's vHideBar strip, shows
 * its clPanel and clears the bar's animating flag.
 */
package app.valvovel.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.weltetec.depthEditor.databinding.PageEditOverlayMaskSideBarViewBinding

class SideBarHideAnimator(
    private val vb: PageEditOverlayMaskSideBarViewBinding,
    private val ref: ValvoVelSideBar
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        vb.vHideBar.visibility = View.INVISIBLE
        vb.clPanel.visibility = View.VISIBLE
        ref.animating = false
    }
}
