/*
 * Grows and fades in the dialog's card as the animation runs, and does nothing once the dialog's
 * binding has been cleared.
 */
package app.purchase

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.databinding.PagePurchaseLabourDayDialogBinding

class LabourDayAnimListener(private val dialog: LabourDayDialog) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (dialog.menuItemCache as PagePurchaseLabourDayDialogBinding?)?.let { binding ->
            binding.cvContainer.scaleX = animation.animatedValue as Float
            binding.cvContainer.scaleY = animation.animatedValue as Float
            // Maps animated values from 0.85 to 1.0 onto alpha values from 0 to 1, e.g. 0.85 gives
            // 0 and 0.925 gives about 0.5.
            val alpha = ((animation.animatedValue as Float)-0.85f)/0.14999998f
            binding.cvContainer.alpha = alpha
            // The card is revealed only after its scale and alpha are set, so it first appears at
            // this frame's values.
            if (binding.cvContainer.visibility == View.INVISIBLE){
                binding.cvContainer.visibility = View.VISIBLE
            }
        }
    }
}
