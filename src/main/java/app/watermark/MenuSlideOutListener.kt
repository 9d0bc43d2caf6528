/*
 * Animator update listener that slides the menu root back, setting translationY to MathUtil.lerp
 * from offsetY toward 0 by the animated fraction, then refreshes the panel preview; the animator
 * must produce Float values.
 */
package app.watermark

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.page.panel.PanelState
import util.MathUtil

internal class MenuSlideOutListener(
    private val offsetY: Float,
    private val menuRootView: ConstraintLayout,
    private val owner: WatermarkPanel
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        menuRootView.translationY = MathUtil.lerp(offsetY, 0F, value)
        // the panel state has to be attached while the menu is animating
        owner.state!!
        PanelState.refreshPreview()
    }
}
