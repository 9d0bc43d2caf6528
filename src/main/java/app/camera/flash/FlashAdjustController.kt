/*
 * Shows a flash adjustment overlay where a horizontal drag changes scattering and a vertical drag
 * changes effect strength, each kept within 25..100 percent. bind inflates the view once, wires
 * the touch targets and loads FlashAdjustParams from the flash model. refreshViews then copies
 * params into the progress bars, cursor positions, guide views and a frame sequence seeked by
 * intensity. During a drag the listener updates params and redraws. On release it snaps both
 * values to 25-point steps and sends them to viewModel, which must be assigned before any touch
 * arrives because it is lateinit.
 */
package app.camera.flash

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.responseimage.RealTimeResponseImageSequence
import camera.flash.MultiTouchRouter
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.TouchDispatcher
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFlashAdjustViewBinding
import gesture.GestureAdapter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FlashAdjustController {

    /**
     * Shared by both listeners and refreshViews; it is refilled from the flash model only when the
     * view is first inflated.
     */
    val params: FlashAdjustParams = FlashAdjustParams()

    /**
     * Non-null only while the overlay is shown; bind clears it on hide, so the next show inflates
     * the view again.
     */
    var binding: PageCameraOverlayFeatureFlashAdjustViewBinding? = null

    /**
     * Attached to serialFrameView by the first refresh that finds the view without a model.
     */
    val serialSource = RealTimeResponseImageSequence("camera_flash", false)

    lateinit var viewModel: CameraViewModel

    lateinit var cameraFlashAdjustViewState: CameraFlashAdjustViewState

    /**
     * Axis lock for the current gesture: -1 until the first drag event, then 0 for horizontal
     * (scattering) or 1 for vertical (effect).
     */
    var lastDragDirection = -1



    /**
     * Meant for every state change: the show flag decides between creating or updating the overlay
     * and removing it.
     */
    fun bind(parent: ConstraintLayout, cameraFlashAdjustViewState: CameraFlashAdjustViewState) {
        this.cameraFlashAdjustViewState = cameraFlashAdjustViewState
        if (cameraFlashAdjustViewState.show) {
            if (binding == null) {
                binding = PageCameraOverlayFeatureFlashAdjustViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    true
                )
                binding!!.vTouch.setOnTouchListener(
                    app.camera.exposure.TouchDispatcher(touchListener, 2)
                )

                //底部隐藏
                binding!!.vBottomHide.setOnTouchListener(TouchDispatcher(bottomHideListener, 1))

                //引导
                binding!!.touchGuide.setOnTouchListener(MultiTouchRouter(this, 1))

                // Params are loaded only here, on inflation, so later binds while shown keep the
                // user's adjusted values instead of re-reading the model.
                val flashModel = cameraFlashAdjustViewState.flashModel
                params.load(flashModel)

                // The guide is shown only while the preference is still unset, and the flag is
                // written at once so later inflations skip it.
                if (SpHelper.prefs.getBoolean("SP_KEY_FLASH_GUIDE_SHOW", false) == false) {
                    params.guideShown = true
                    SpHelper.putValue(true, "SP_KEY_FLASH_GUIDE_SHOW")
                }
            }
            // Runs on every shown bind, including when the view already existed.
            refreshViews()
        } else {
            // Dropping the binding after removal means the next show re-inflates the view and
            // reloads params.
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    /**
     * Touching the bottom hide area sends the same two actions as a matched release on the main
     * touch area.
     */
    val bottomHideListener = object : GestureAdapter() {

        override fun isAccepting(): Boolean {
            return false
        }


        override fun onDown(x: Float, y: Float, event: MotionEvent?, eventSource: View?) {
            viewModel.handleAction(CameraModeAction.ClickHelpAction)
            viewModel.handleAction(CameraAction3.UseBeautyModeInIntroduceViewAction)
        }


    }

    /**
     * Does nothing when the overlay is not inflated.
     */
    fun refreshViews(): Unit {

        binding?.let { binding ->
            if (binding.serialFrameView.getModel() == null) {
                binding.serialFrameView.setModel(serialSource, false)
            }
            // Intensity is turned into a sequence fraction by dividing by 16, e.g. intensity 8
            // seeks to 0.5.
            binding.serialFrameView.seekToFraction(params.intensity * 1.0f / 16)
            val effectProgress = params.effectProgress
            binding.pbEffect.setProgress(effectProgress)

            val scatteringProgress = params.scatteringProgress
            binding.pbScattering.setProgress(scatteringProgress)

            Log.e("TAG", "scatteringProgress: $scatteringProgress", )
            // The two scattering cursors sit symmetrically about the centre: progress 50 gives a
            // ratio of 0.25 and biases 0.25 and 0.75, while progress 100 pushes them to 0 and 1.
            val scatteringRatio = scatteringProgress / 2.0f / 100f
            val cursorStartParams =
                binding.ivScatteringCursorStart.layoutParams as ConstraintLayout.LayoutParams
            cursorStartParams.horizontalBias = 0.5f - scatteringRatio
            binding.ivScatteringCursorStart.layoutParams = cursorStartParams
            binding.ivScatteringCursorStart.requestLayout()

            val cursorEndParams =
                binding.ivScatteringCursorEnd.layoutParams as ConstraintLayout.LayoutParams
            cursorEndParams.horizontalBias = 0.5f + scatteringRatio
            binding.ivScatteringCursorEnd.layoutParams = cursorEndParams
            binding.ivScatteringCursorEnd.requestLayout()

            val effectCursorParams =
                binding.ivEffectCursor.layoutParams as ConstraintLayout.LayoutParams
            // Higher effect moves the cursor up: progress 25 gives bias 0.75, progress 100 gives
            // 0, the top.
            effectCursorParams.verticalBias = 1.0f - (effectProgress / 100.0f)
            binding.ivEffectCursor.setLayoutParams(effectCursorParams)
            binding.ivEffectCursor.requestLayout()


        }
        //引导
        binding?.let { binding ->

            if (params.guideShown) {
                // Guide views appear only while params.guideShown is true.
                binding.flTopGuide.visibility = View.VISIBLE
                binding.flRightGuide.visibility = View.VISIBLE
                binding.touchGuide.visibility = View.VISIBLE
            } else {
                binding.flTopGuide.visibility = View.GONE
                binding.flRightGuide.visibility = View.GONE
                binding.touchGuide.visibility = View.GONE
            }
        }
    }

    /**
     * Drags on vTouch add up in float copies of the two progress values, so sub-percent moves are
     * kept between events; params receive truncated, clamped ints.
     */
    val touchListener = object : GestureAdapter() {

        // Seeded from params in onDown.
        private var progressEffect = 0f
        private var progressScatter = 0f
        override fun onDown(x: Float, y: Float, event: MotionEvent, eventSource: View) {
            this@FlashAdjustController.let { controller ->
                progressScatter =  controller.params.scatteringProgress.toFloat()
                progressEffect =  controller.params.effectProgress.toFloat()
            }

            // Resetting the lock lets each new gesture choose its axis again.
            lastDragDirection = -1
        }

        // A matched release sends the help actions instead of applying values; otherwise the
        // current values are committed.
        override fun onUp(eventSource: View, event: MotionEvent, x: Float, y: Float, matched: Boolean) {
            this@FlashAdjustController.let { controller ->
                if (matched) {
                    controller.viewModel.handleAction(CameraModeAction.ClickHelpAction)
                    controller.viewModel.handleAction(CameraAction3.UseBeautyModeInIntroduceViewAction)
                } else {
                    val params = controller.params
                    // Snapping to the nearest step and then clamping means 0 never stays: 10 snaps
                    // to 0 and is raised to 25, and 62 snaps to 50.
                    params.scatteringProgress = min(
                        max(
                            FlashAdjustParams.Companion.snapToStep(params.scatteringProgress),
                            25
                        ), 100
                    )
                    params.effectProgress = min(
                        max(
                            FlashAdjustParams.Companion.snapToStep(params.effectProgress),
                            25
                        ), 100
                    )
                    // Recalculating here keeps intensity in step with the snapped values before
                    // the view model and the views see them.
                    params.recalculate()

                    // Only snapped values reach the view model; drag updates stay in params.
                    controller.viewModel.handleAction(
                        CameraModeAction.ChangeFlashModelParamsAction(
                            params.effectProgress,
                            controller.params.scatteringProgress
                        )
                    )
                    controller.refreshViews()

                }
            }
        }

        override fun onDrag(eventSource: View, event: MotionEvent, x: Float, y: Float, dX: Float, dY: Float) {
            this@FlashAdjustController.let { controller ->

                if (lastDragDirection == -1) {
                    // The axis is chosen from the first movement; a tie picks vertical.
                    lastDragDirection = if (abs(dX) > abs(dY)) 0 else 1
                }
                when (lastDragDirection) {
                    0 -> {

                        // Moves of 0.1 or less are ignored; otherwise each dX is scaled to a
                        // percent of the view width, e.g. dX 30 on a 600 px view adds 5.
                        if (abs(dX) > 0.1) {
                            val temp = if (dX < 0) {
                                -(abs(dX) * 100 / eventSource.width)
                            } else if (dX > 0) {
                                abs(dX) * 100 / eventSource.width
                            } else {
                                0f
                            }
                            progressScatter += temp
                        }
                    }

                    1 -> {

                        if (abs(dY) > 0.1) {

                            // dY is negated so that dragging up raises effect, e.g. dY -40 on an
                            // 800 px view adds 5.
                            val temp = -dY * 100 / eventSource.height
                            progressEffect += temp
                        }
                    }
                }

                // Values are truncated toward zero and clamped to 25..100 only on their way into
                // params; the accumulators themselves are left unclamped.
                val effectProgress = progressEffect.toInt()
                val scatteringProgress = progressScatter.toInt()
                val params = controller.params
                params.scatteringProgress = min(max(scatteringProgress, 25), 100)
                params.effectProgress = min(max(effectProgress, 25), 100)
                // Each drag step recomputes intensity so the frame sequence follows the finger.
                params.recalculate()

                controller.refreshViews()

            }
        }


    }
}
