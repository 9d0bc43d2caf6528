/*
 * When the animation ends, restores clManualMode's rotation and scale and tvCounts' alpha, then
 * clears panel.animator; the other callbacks do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import android.animation.Animator

class PanelResetListener(val panel: DslrBeautyPanel) : Animator.AnimatorListener {

  override fun onAnimationStart(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    val binding = panel.binding
    // A null binding, such as one PanelRemoveListener cleared, skips the view reset, but the
    // animator is still cleared.
    binding?.apply {
      clManualMode.rotation = 0F
      clManualMode.scaleX = 1F
      clManualMode.scaleY = 1F
      tvCounts.alpha = 1F
    }
    panel.animator = null
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationRepeat(animation: Animator) {}
}
