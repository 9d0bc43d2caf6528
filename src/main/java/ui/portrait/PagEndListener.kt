/*
 * Chains the second step of the activation animation. When the first PAG view finishes, it is
 * hidden with GONE and the second PAG view starts. After 550 ms, a TaskRunnable2 built with the
 * label fade animator is posted to the main thread.
 */
package ui.portrait

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraActivationBinding
import org.libpag.PAGView
import app.dispatch6.TaskRunnable2
import util.MainThread

class PagEndListener(
    val binding: LayoutPortraitCameraActivationBinding,
    val alphaAnimator: ValueAnimator,
) : PAGView.PAGViewListener {
    override fun onAnimationStart(view: PAGView) {

    }

    override fun onAnimationUpdate(view: PAGView) {

    }

    override fun onAnimationEnd(view: PAGView) {
        binding.pv.visibility = View.GONE
        binding.pv2.play()
        MainThread.postDelayed(550L, TaskRunnable2(alphaAnimator,
            17))
    }

    override fun onAnimationCancel(view: PAGView) {

    }

    override fun onAnimationRepeat(view: PAGView) {

    }
}
