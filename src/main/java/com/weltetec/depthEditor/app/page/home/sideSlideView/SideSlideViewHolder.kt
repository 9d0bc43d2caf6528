/*
 * Connects the presenter's two touch listeners to the side-swap layout. bindView installs release
 * callbacks that animate the drag offset back to 0, with end listeners deciding on navigation.
 * After layout it gives the presenter edge predicates sized to the panel widths. refreshView turns
 * the current offsets into clamped panel translations and shows either the guides or the panels,
 * never both.
 */
package com.weltetec.depthEditor.app.page.home.sideSlideView

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageHomeSideSwapBinding
import geometry.GeometryUtils.clampFloat
import kotlin.math.max
import geometry2.GeometryUtils.setVisibleOrGone
import geometry2.GeometryUtils.setVisibleOrInvisible

class SideSlideViewHolder(clazz: Class<*>) : PageViewHolder<PageHomeSideSwapBinding, SideSlidePresenter>(clazz) {

    override fun bindView(event: Event, parent: ViewGroup) {
        val binding = this.binding
        binding ?: return

        // Without a presenter, no callbacks are installed, but the panels are still hidden and the
        // post still runs.
        state?.let { presenter ->
            val blurListener = presenter.blurTouchListener
            blurListener.let {
                it.onSwipeEnd = Runnable {
                    val offset = it.dragOffset
                    // The flag is set before the animator starts, so touches are blocked for its
                    // whole run.
                    presenter.blurAnimating = true
                    ValueAnimator.ofFloat(offset, 0f).apply {
                        addUpdateListener(SlideAnimatorUpdateListener(presenter))
                        // The release offset goes to the end listener, which compares it with the
                        // predicate once the animation has returned to 0.
                        addListener(BlurSlideEndListener(presenter, offset))
                        start()
                    }
                }
                it.blockCheck = { presenter.blurAnimating }
            }


            val cameraListener = presenter.cameraTouchListener
            cameraListener.let {
                it.onSwipeEnd = Runnable {
                    val offset = it.dragOffset
                    presenter.cameraAnimating = true
                    ValueAnimator.ofFloat(offset, 0f).apply {
                        // This inline listener does for the camera offset what
                        // SlideAnimatorUpdateListener does for the blur offset.
                        addUpdateListener { animator ->
                            presenter.cameraTouchListener.dragOffset = animator.animatedValue as Float
                            presenter.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                        }
                        addListener(CameraSlideEndListener(presenter, offset))
                        start()
                    }
                }
                it.blockCheck = { presenter.cameraAnimating }
            }
        }

        // Both panels start hidden, and refreshView decides their visibility from the guide flags.
        binding.clBlur.visibility = View.INVISIBLE
        binding.clCamera.visibility = View.INVISIBLE

        // the panel widths are only known after layout
        binding.root.post {
            val blurWidth = binding.clBlur.width
            val cameraWidth = binding.clCamera.width
            // The predicates use the widths measured at this moment. A later change in width is
            // not picked up unless bindView runs again.
            state?.blurPredicate = BlurEdgePredicate(blurWidth)
            state?.cameraPredicate = CameraEdgePredicate(cameraWidth)
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
        val binding = this.binding ?: return

        // Only rightward offsets move the blur panel. With a width of 300, an offset of 450 gives
        // 300 and -40 gives 0.
        val translationX = clampFloat(max(0f, state?.let { it.blurTouchListener.dragOffset } ?: 0f), 0f, binding.clBlur.width.toFloat())
        binding.clBlur.translationX = translationX

        val dragOffset = -(state?.let { it.cameraTouchListener.dragOffset } ?: 0f)
        // Only leftward offsets move the camera panel. An offset of -120 gives -120, while +50
        // negates to -50 and becomes 0.
        val translationX1 = clampFloat(-max(0f, dragOffset), -binding.clCamera.width.toFloat(), 0f)

        binding.clCamera.translationX = translationX1

        // Translations have already been applied with 0 when there is no presenter. Only the guide
        // and visibility updates are skipped.
        val presenter = this.state ?: return
        val guideShown = presenter.cameraGuideShown || presenter.blurGuideShown
        setVisibleOrGone(binding.clGuide, guideShown)
        setVisibleOrGone(binding.clCameraGuide, presenter.cameraGuideShown)
        setVisibleOrGone(binding.clBlurGuide, presenter.blurGuideShown)

        // While any guide is shown, both panels are invisible but keep their layout size, so their
        // widths stay measurable.
        setVisibleOrInvisible(binding.clBlur, !guideShown)
        setVisibleOrInvisible(binding.clCamera, !guideShown)
    }


}
