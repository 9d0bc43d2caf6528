/*
 * When the animation ends, removes the panel's root view from parentView and clears panel.binding
 * so the panel holds no detached views. Because Animator.cancel also reports an end, a cancelled
 * animation removes the panel too. The other callbacks do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.databinding.LayoutDslrBeautyPanelBinding

class PanelRemoveListener(
  val parentView: ConstraintLayout, val binding: LayoutDslrBeautyPanelBinding, val panel: DslrBeautyPanel
) : Animator.AnimatorListener {

  override fun onAnimationStart(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    parentView.removeView(binding.root)
    panel.binding = null
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationRepeat(animation: Animator) {}

}
