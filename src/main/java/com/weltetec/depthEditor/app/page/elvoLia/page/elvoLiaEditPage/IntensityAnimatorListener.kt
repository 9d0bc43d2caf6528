/*
 * Per-frame animator listener that writes the animated value into the page's animation progress
 * flow, marked running, and then asks the page to refresh the preview.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editor.action.PreviewAction
import android.animation.ValueAnimator
import kotlinx.coroutines.flow.update
import app.viewstate.AnimationType

class IntensityAnimatorListener(val page: ElvoLiaEditPageViewModel) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(page) {
            // The animator must produce Float values, or this cast throws.
            val progress = animation.animatedValue as Float
            animProgressFlow.update {
                it.copy(progress, true, AnimationType.Running)
            }
            handlePreviewAction(PreviewAction.RefreshPreviewAction)
        }
    }
}
