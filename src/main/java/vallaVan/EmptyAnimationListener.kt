/*
 * Animation listener whose three callbacks all do nothing, for callers that need a listener
 * without reactions.
 */
package vallaVan

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
