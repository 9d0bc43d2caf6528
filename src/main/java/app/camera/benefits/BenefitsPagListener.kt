/*
 * Links a PAG animation to a follow-up value animator, and a shared flag keeps that animator from
 * being started twice. When an update reports progress past 0.6, the flag is set and a task for
 * the animator is posted to the main thread. If the PAG animation ends first, the animator is
 * started directly.
 */
package app.camera.benefits

import util.MainThread
import android.animation.ValueAnimator
import android.view.View
import app.dispatch6.DispatchRunnable6
import com.weltetec.depthEditor.databinding.LayoutCameraNewUserBenefitsBinding
import kotlin.jvm.internal.Ref
import org.libpag.PAGView

class BenefitsPagListener(
    private val binding: LayoutCameraNewUserBenefitsBinding,
    private val shownFlag: Ref.BooleanRef,
    private val animator: ValueAnimator,
) : PAGView.PAGViewListener {
    override fun onAnimationStart(view: PAGView) {
    }

    override fun onAnimationEnd(view: PAGView) {
        this.binding.pagView.visibility = View.INVISIBLE
        // This fallback covers a clip that never reported progress above 0.6, for example one
        // whose last update stopped at 0.5.
        if (!shownFlag.element) {
            animator.start()
        }
    }

    override fun onAnimationCancel(view: PAGView) {
    }

    override fun onAnimationRepeat(view: PAGView) {
    }

    override fun onAnimationUpdate(view: PAGView?) {
        if (view != null && view.progress > 0.6 && !shownFlag.element) {
            shownFlag.element = true
            MainThread.post(DispatchRunnable6(animator,9))
        }
    }
}
