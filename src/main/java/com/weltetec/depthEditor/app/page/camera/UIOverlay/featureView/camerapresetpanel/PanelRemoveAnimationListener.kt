/*
 * When the panel's exit animation ends, detaches the panel's root view from the container and
 * clears its binding.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout

class PanelRemoveAnimationListener(
    private val panel: BraviNorPanel,
    container: ConstraintLayout
) : Animation.AnimationListener {

    private val container: ViewGroup = container

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        panel.binding?.let { binding ->
            container.removeView(binding.getRoot())
        }
        // Cleared even when it is already null; the scroll listeners return early once binding is
        // null.
        panel.binding = null
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
