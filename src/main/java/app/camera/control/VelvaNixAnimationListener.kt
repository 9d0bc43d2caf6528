/*
 * When its animation ends, hides the panel's tvVelvaNixTips text and shows ivVelvaNix in its
 * place. Start and repeat do nothing.
 */
package app.camera.control

import android.view.View
import android.view.animation.Animation
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

class VelvaNixAnimationListener(val panel: CameraBottomParamsPanel) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        panel.binding.tvVelvaNixTips.visibility = View.GONE
        panel.binding.ivVelvaNix.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
