/*
 * Routes animator frames by kind to the zoom assist focus view's scale, a tune menu's region
 * overlay opacity with a preview refresh, or, for any other kind, a plain view's white background
 * fade.
 */
package app.listener

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import app.page.panel.PanelState
import app.tune2.BaseTuneMenu
import app.camera.preview.ZoomAssistView

class ViewAnimationRouter(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val zoomView = target as ZoomAssistView
                // Scaling goes on only while a callback is set and the focus view exists and is
                // visible.
                if (zoomView.assistCallback != null) {
                    val contentView = zoomView.focusView
                    if (contentView != null && contentView.visibility == View.VISIBLE) {
                        val floatValue = animation.animatedValue as Float
                        zoomView.focusView.scaleX = floatValue
                        zoomView.focusView.scaleY = floatValue
                        return
                    }
                }
                // Otherwise the animator is paused and cancelled, so it stops driving a view that
                // is gone or hidden.
                animation.pause()
                animation.cancel()
            }
            2 -> {
                val menu = target as BaseTuneMenu
                val floatValue = animation.animatedValue as Float
                menu.regionVisualizer.setOpacity(floatValue)
                // The preview is refreshed on every frame so it tracks each opacity step.
                PanelState.refreshPreview()
            }
            else -> {
                // Progress 1.0 gives alpha 255, an opaque white background; 0 gives full
                // transparency.
                val progress = animation.animatedValue as Float
                (target as View).setBackgroundColor(Color.argb((progress * 255).toInt(), 255, 255, 255))
            }
        }
    }
}
