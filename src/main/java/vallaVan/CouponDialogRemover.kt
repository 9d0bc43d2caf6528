/*
 * Animation listener that, when the animation ends, removes the held coupon dialog's root view
 * from the parent and clears the holder's binding.
 */
package vallaVan

import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout

class CouponDialogRemover(
    private val dialogHolder: CouponDialogHolder,
    parent: ConstraintLayout
) : Animation.AnimationListener {
    private val parent: ViewGroup

    init {
        this.parent = parent
    }

    override fun onAnimationStart(animation: Animation) {}

    /**
     * The null check makes a repeated end callback a no-op once the binding is cleared.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (dialogHolder.binding != null) {
            parent.removeView(dialogHolder.binding!!.getRoot())
            dialogHolder.binding = null
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
