/*
 * Animates the preset panel's container height frame by frame, writing each animated value into
 * its layout params and requesting layout. When the height reaches the target, it switches the
 * panel to its expanded layout: the top bar is hidden, the gesture mask is shown and the recipe
 * list gets a 20dp top margin.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import app.context.ScreenUtil

class PresetPanelAnimatorUpdateListener(
    private val targetHeight:Int,
    private val panel:BraviNorPanel,
    private val binding:PageBraviNorPanelViewBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        animation.animatedValue.let {
            val h =  it as Int
            binding.rlContainer.layoutParams.height = h
            binding.rlContainer.requestLayout()
            // ValueAnimator.ofInt reports the end value on its last frame, so this is where
            // isClosing is released and a new animation may start.
            if(h == targetHeight){
                panel.isClosing = false
                binding.rlTopBar.visibility = View.GONE
                binding.vGestureMask.visibility = View.VISIBLE
                (binding.rvRecipe.layoutParams as RelativeLayout.LayoutParams).topMargin = ScreenUtil.dpToPx(20f)
                panel.isExpanded = true
            }
        }
    }
}
