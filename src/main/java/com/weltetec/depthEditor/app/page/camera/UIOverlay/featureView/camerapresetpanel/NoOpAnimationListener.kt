package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.view.animation.Animation

/**
 * Empty listener for callers that must supply one but need no callbacks; callers may override
 * the one callback they need.
 */
open class NoOpAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
