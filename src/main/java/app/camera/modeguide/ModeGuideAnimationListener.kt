/*
 * An Animation.AnimationListener built from the mode guide's state, its view binding and a scale
 * animation. Only the state is kept as a property, and the start, repeat and end callbacks have
 * empty bodies.
 */
package app.camera.modeguide

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.weltetec.depthEditor.databinding.LayoutCameraModeSwitchGuideViewBinding

class ModeGuideAnimationListener(
    val state: ModeGuideState,
    binding: LayoutCameraModeSwitchGuideViewBinding,
    animation: ScaleAnimation,
) : Animation.AnimationListener  {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }
}
