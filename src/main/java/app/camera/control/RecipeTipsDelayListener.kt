/*
 * When its animation ends, waits one second and then posts a TagDispatchRunnable, holding the
 * panel and the value 9, on the save-recipe tips view. Start and repeat do nothing.
 */
package app.camera.control

import android.view.animation.Animation
import app.dispatch5.TagDispatchRunnable
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

class RecipeTipsDelayListener(val panel: CameraBottomParamsPanel) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        panel.binding.tvSaveRecipeTips.postDelayed(TagDispatchRunnable(panel, 9), 1000L)
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
