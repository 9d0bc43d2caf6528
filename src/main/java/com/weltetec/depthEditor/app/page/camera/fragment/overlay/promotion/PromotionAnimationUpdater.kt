/*
 * One update listener serves two targets, chosen by the constructor. With kind 0 it slides a
 * dialog container; with kind 1 it moves a focus rectangle on a canvas fragment through keyframed
 * alpha and scale. The target is stored as Any and cast back according to kind on each frame.
 * start and end mean translationY bounds for the dialog. For the canvas they are instead an x
 * passed to toViewX and a y fraction of displayArea height.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.animation.ValueAnimator
import android.view.View

import util.MathUtil

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment.ElvoLiaCanvasFragment
import com.weltetec.depthEditor.databinding.PageHome2026SpringFestivalPromotionDialogBinding

class PromotionAnimationUpdater : ValueAnimator.AnimatorUpdateListener {

    /**
     * 0 for the dialog constructor, 1 for the canvas; any value other than 0 takes the canvas
     * branch.
     */
    private val kind: Int
    private val start: Float
    private val end: Float
    private val target: Any

    constructor(
        start: Float, end: Float, binding: PageHome2026SpringFestivalPromotionDialogBinding
    ) {
        kind = 0
        this.start = start
        this.end = end
        target = binding
    }

    constructor(
        canvas: ElvoLiaCanvasFragment, start: Float, end: Float
    ) {
        kind = 1
        this.start = start
        this.end = end
        target = canvas
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val binding = target as PageHome2026SpringFestivalPromotionDialogBinding
                // Requires the animator to produce Float values, as ValueAnimator.ofFloat does.
                val value = animation.animatedValue as Float
                val translationY: Float = MathUtil.lerp(start, end, value)
                binding.clContainer.translationY = translationY
                if (binding.root.visibility == View.INVISIBLE) {
                    binding.root.visibility = View.VISIBLE
                }
            }

            else -> {
                val canvas = target as ElvoLiaCanvasFragment
                val progress = animation.animatedValue as Float
                val binding = canvas.binding
                // Frames that arrive after the canvas binding is gone do nothing.
                if (binding == null) return
                // Maps progress to a time in the units of animationDuration, e.g. 0.5 × 1000 gives
                // 500.
                val currentTime = (progress * canvas.animationDuration).toLong()
                // These need at least five entries, with times in ascending order, for the segment
                // lookup below.
                val times = canvas.keyFrameTimes
                val alphas = canvas.keyFrameAlphas
                val scales = canvas.keyFrameScales

                val currentAlpha: Float
                val currentScale: Float

                // Picks the keyframe segment containing currentTime. With times
                // [0,200,400,600,800], 500 falls in the third branch, using indices 2 and 3.
                if (currentTime >= times[0] && currentTime < times[1]) {
                    val fraction = MathUtil.inverseLerp(currentTime, times[0], times[1])
                    currentAlpha = MathUtil.lerp(
                        alphas[0],
                        alphas[1], fraction
                    )
                    currentScale = MathUtil.lerp(
                        scales[0],
                        scales[1], fraction
                    )
                } else if (currentTime >= times[1] && currentTime < times[2]) {
                    val fraction = MathUtil.inverseLerp(currentTime, times[1], times[2])
                    currentAlpha = MathUtil.lerp(
                        alphas[1],
                        alphas[2], fraction
                    )
                    currentScale = MathUtil.lerp(
                        scales[1],
                        scales[2], fraction
                    )
                } else if (currentTime >= times[2] && currentTime < times[3]) {
                    val fraction = MathUtil.inverseLerp(currentTime, times[2], times[3])
                    currentAlpha = MathUtil.lerp(
                        alphas[2],
                        alphas[3], fraction
                    )
                    currentScale = MathUtil.lerp(
                        scales[2],
                        scales[3], fraction
                    )
                } else {
                    val fraction = MathUtil.inverseLerp(currentTime, times[3], times[4])
                    currentAlpha = MathUtil.lerp(
                        alphas[3],
                        alphas[4], fraction
                    )
                    currentScale = MathUtil.lerp(
                        scales[3],
                        scales[4], fraction
                    )
                }

                binding.apply {
                    ivFocusRect.scaleX = currentScale
                    ivFocusRect.scaleY = currentScale
                    ivFocusRect.alpha = currentAlpha
                    // Centres the rectangle horizontally on the view x that toViewX gives for
                    // start.
                    ivFocusRect.x =
                        canvas.toViewX(start) - binding.ivFocusRect.layoutParams.width / 2f
                    // Centres vertically at displayArea.y + end × height; e.g. y 100, height 1000,
                    // end 0.5 gives a centre at 600.
                    ivFocusRect.y = (
                            canvas.viewModel.displayArea.y
                                    + end
                                    * canvas.viewModel.displayArea.height
                            ) - binding.ivFocusRect.layoutParams.height / 2f
                }

            }
        }
    }
}
