package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import androidx.activity.SelectionTaskRunnable
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding

/**
 * The preset tap's panel expansion to targetHeight: the height steps of
 * PresetPanelAnimatorUpdateListener, and on the last frame the tapped preset is scrolled into
 * view, as a tap on an expanded panel does at once.
 */
class ColorItem(
    private val binding: PageBraviNorPanelViewBinding,
    private val targetHeight: Int,
    private val panel: BraviNorPanel,
    private val position: Int
) : ValueAnimator.AnimatorUpdateListener {

    private val heightListener = PresetPanelAnimatorUpdateListener(targetHeight, panel, binding)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        heightListener.onAnimationUpdate(animation)
        if (animation.animatedValue as Int == targetHeight) {
            binding.rvPreset.post(SelectionTaskRunnable(panel, binding, position, 3))
        }
    }
}
