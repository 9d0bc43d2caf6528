/*
 * Extends ZoomAssistView with an image focus marker, a restyled exposure control and a repeating
 * pulse animation. The pulse runs for 2350 ms, PulseUpdateListener computes each frame, and it
 * restarts one second after each normal end. Touching the exposure control sets exposureLocked and
 * pauses the pulse, and releasing it resumes. A cancel, which PulseUpdateListener raises when the
 * marker is hidden, leaves marker and control fully opaque and suppresses the restart.
 */
package app.camera.preview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView
import androidx.core.content.ContextCompat

class ShutterPulseView(context: Context) : ZoomAssistView(context) {
    override fun initViews() {
        super.initViews()
        zoomSensitivity = 0.3f
    }

    override fun initExposureControl() {
        val exposureView = ExposureControlView(context, null)
        exposureView.binding.vTopLine.setBackgroundColor(Color.parseColor("#98FFFFFF"))
        exposureView.binding.vBottomLine.setBackgroundColor(Color.parseColor("#98FFFFFF"))
        exposureView.binding.ivShotLightIcon.setImageResource(R.drawable.bg_shot_light_payday)
        exposureControlView = exposureView
        exposureControlView.isInvisible = true
        // -2 is WRAP_CONTENT for both width and height.
        addView(exposureControlView, FrameLayout.LayoutParams(-2, -2))
        exposureControlView.setExposureControlCallback(object :
            ExposureControlView.ExposureControlCallback {
            override fun onTouchStart() {
                // The animator's end handler also reads exposureLocked, so a pulse that ends
                // during a touch is not scheduled again.
                exposureLocked = true
                focusScaleAnimator?.pause()
            }

            override fun onTouchEnd() {
                exposureLocked = false
                focusScaleAnimator?.resume()
            }

            override fun onExposureChanged(value: Float) {
                assistCallback?.onExposureChanged(value)
            }

        })
    }

    override fun initGridView() {
        focusView = ImageView(context).also {
            it.layoutParams = FrameLayout.LayoutParams(-2, -2)
            it.background = ContextCompat.getDrawable(context, R.drawable.bg_shot_diamond_payday)
            // Starts invisible, and PulseUpdateListener cancels the pulse whenever this view is
            // not VISIBLE.
            it.isInvisible = true
        }
        addView(focusView)
    }

    override fun createFocusAnimator() {
        focusScaleAnimator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            val duration = 2350L
            this.duration = duration
            // Example: fadeInEnd is 150 / 2350 ≈ 0.064 and fadeOutStart is 2150 / 2350 ≈ 0.915.
            // The marker therefore fades in over the first 150 ms and out over the last 200 ms.
            val scale = 1f * duration
            val fadeInEnd = 150L / scale
            val fadeOutStart = 2150L / scale
            addUpdateListener(PulseUpdateListener(this@ShutterPulseView, fadeInEnd, fadeOutStart))
            addListener(object : Animator.AnimatorListener {
                // ValueAnimator calls onAnimationEnd right after onAnimationCancel. This flag
                // makes that end skip the restart and is then cleared for the next run.
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) {
                        cancelled = false
                        return
                    }
                    val view = focusView
                    if (view != null) {
                        // While the exposure control is touched the pulse stays paused
                        if (exposureLocked) {
                            return
                        }
                        // The next pulse starts 1000 ms after this one ends, giving a 3350 ms
                        // cycle.
                        view.postDelayed({
                            focusScaleAnimator?.start()
                        }, 1000L)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    // Ensures a cancelled pulse never leaves the marker or the exposure control
                    // half-faded.
                    focusView.run {
                        scaleX = 1.2f
                        scaleY = 1.2f
                        alpha = 1f
                    }
                    exposureControlView.run {
                        alpha = 1f
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
    }
}
