/*
 * Animation listener that removes the dialog's root view from the container and clears the
 * holder's binding when the animation ends. Start and repeat are ignored.
 */
package app.promo.coupon2

import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout

class DismissAnimationListener(
    @JvmField val owner: CouponDialogHolder,
    container: ConstraintLayout,
) : Animation.AnimationListener {

    @JvmField
    val container: ViewGroup

    init {
        this.container = container
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Returns early once binding is null, so a repeated end call removes nothing.
        val binding = owner.binding ?: return
        container.removeView(binding.root)
        owner.binding = null
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
