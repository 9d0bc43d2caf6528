/*
 * On each frame of the enter animation, it turns the animated value into a ratio from the action's
 * min and max ratios and stores it in lastRatio. It then pushes that ratio to the canvas state
 * with the compare line shown and refreshes the preview with it.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editor.action.LifecycleAction
import editor.action.PreviewAction
import android.animation.ValueAnimator
import kotlin.math.abs
import kotlinx.coroutines.flow.update
import app.beauty.preset.scaleAndOffset

class ProgressAnimatorUpdateListener(val page: ElvoLiaEditPageViewModel, val range: LifecycleAction) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val i = valueAnimator.animatedValue as Float
        // The range must be a StartEnterAnimationAction, or this cast throws.
        val enterAnimation = range as LifecycleAction.StartEnterAnimationAction
        page.lastRatio =
            scaleAndOffset(enterAnimation.maxRatio, enterAnimation.minRatio, abs(i - 1f), enterAnimation.minRatio)
        page.canvasStateFlow.update { it.copy(originalImageRatio = page.lastRatio, compareLineVisible = true) }
        page.handlePreviewAction(PreviewAction.RefreshPreviewActionWithSubmitRatio(page.lastRatio))
    }
}
