package app.ui.click

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.PortraitCameraAreaFragment
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlidePresenter

/**
 * Shared [ValueAnimator.AnimatorUpdateListener]; [kind] selects which view
 * of [target] follows the animated value.
 */
class AnimationUpdateHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * animatedValue must be a Float, for example from ValueAnimator.ofFloat; any other type throws
     * on the cast. Kinds other than 1 drive SideSlidePresenter.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val v = animation.animatedValue as Float
                val binding = (target as PortraitCameraAreaFragment).binding
                binding.cameraShootCover.alpha = v
            }
            else -> {
                val frac = animation.animatedValue as Float
                val m = target as SideSlidePresenter
                // Progress is stored first, then the page-state event lets the page redraw from
                // it.
                m.cameraTouchListener.dragOffset = frac
                m.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }
    }
}
