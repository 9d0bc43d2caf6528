/*
 * When its animation ends, hides the panel's save-recipe tip text and shows the save-recipe icon
 * in its place. Start and repeat do nothing.
 */
package app.camera.control

import android.view.View
import android.view.animation.Animation
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

class SaveRecipeAnimationListener(val panel: CameraBottomParamsPanel) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        panel.binding.tvSaveRecipeTips.visibility = View.GONE
        panel.binding.ivSaveRecipe.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
