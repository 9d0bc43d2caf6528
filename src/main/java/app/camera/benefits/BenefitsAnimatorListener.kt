/*
 * Waits for the animation to end, then posts a task for the benefits holder to the main thread
 * with a 600 ms delay; start, repeat and cancel do nothing themselves.
 */
package app.camera.benefits

import util.MainThread
import android.animation.Animator
import androidx.activity.PostedTaskRunnable

class BenefitsAnimatorListener(private val host: BenefitsHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        MainThread.postDelayed(600L, PostedTaskRunnable(host, 13))
    }
}
