/*
 * Runs one frame of an animated zoom and pan. The animator's fraction interpolates the scale and
 * both offsets between their start and end values. The display matrix is then rebuilt, the ratio
 * is re-derived and any preview is dismissed.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment

import util.MathUtil
import android.animation.ValueAnimator
import editor.action.PreviewAction
import editor.action.RefreshAction

class CanvasScaleUpdateListener(
    val fragment: ElvoLiaCanvasFragment,
    val controller: ElvoLiaCanvasFragment.CanvasGestureHandler,
    val startScale: Float, val endScale: Float,
    val startOffsetX: Float, val endOffsetX: Float,
    val startOffsetY: Float, val endOffsetY: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float animator; any other value type throws here.
        val ratio = animation.animatedValue as Float

        fragment.apply {
            // This is read before the transform changes, so it is lastRatio's screen x under the
            // previous frame, which is turned back into a ratio under the new matrix.
            val pivotX = toViewX(viewModel.lastRatio)

            controller.transformModel.setScale(MathUtil.lerp(startScale, endScale, ratio))
            controller.transformModel.setOffsetXRatioOfInitAreaW(MathUtil.lerp(startOffsetX, endOffsetX, ratio))
            controller.transformModel.setOffsetYRatioOfInitAreaH(MathUtil.lerp(startOffsetY, endOffsetY, ratio))
            updateDisplayMatrix()

            viewModel.handleRefreshAction(RefreshAction.RefreshOriginalRatio(toRatioX(pivotX)))
            viewModel.handlePreviewAction(PreviewAction.DismissPreviewAction)
        }
    }
}
