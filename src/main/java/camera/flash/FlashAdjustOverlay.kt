/*
 * Shows the flash adjustment view in a ConstraintLayout according to a StepSliderState. It turns
 * touch drags into the state's two values, sliderValue for scattering and stepValue for effect,
 * which the gestures keep within 25..100. refreshView inflates the view once, removes it when the
 * state is disabled, and redraws the frame preview, bars, cursors and guides from the state. Drags
 * change the state live and call its refresh. On release the values are snapped and written into
 * the camera's flash model and camera area.
 */
package camera.flash

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.responseimage.RealTimeResponseImageSequence
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFlashAdjustViewBinding
import gesture.GestureAdapter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FlashAdjustOverlay() {

    var binding: PageCameraOverlayFeatureFlashAdjustViewBinding? = null

    var state: StepSliderState? = null

    val flashFrames = RealTimeResponseImageSequence("camera_flash", false)

    /**
     * With no state nothing happens. A disabled state removes the view and drops the binding, so
     * the next enabled call inflates a new one.
     */
    fun refreshView(parent: ConstraintLayout) {
        val current = state ?: return

        if (!current.enabled) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }

        if (binding == null) {
            binding = PageCameraOverlayFeatureFlashAdjustViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, true
            )
        }

        binding?.apply {
            // 触控
            vTouch.setOnTouchListener(MultiTouchRouter(touchGesture, 0))
            vBottomHide.setOnTouchListener(CameraTouchRouter(bottomTouch, 0))
            touchGuide.setOnTouchListener(OverlayTouchRouter(this@FlashAdjustOverlay, 0))
        }

        // 更新flash预览
        binding?.apply {
            if (serialFrameView.model == null) {
                serialFrameView.setModel(flashFrames, false)
            }
            // The preview frame tracks stepIndex out of 16; stepIndex 8 seeks to 0.5.
            serialFrameView.seekToFraction((state?.stepIndex ?: 0) * 1f / 16)
        }

        // 更新散射与效果滑杆ui
        binding?.apply {
            val stepValue = state?.stepValue ?: 0
            pbEffect.setProgress(stepValue)

            val sliderValue = state?.sliderValue ?: 0
            pbScattering.setProgress(sliderValue)
            Log.e("TAG", "scatteringProgress: $sliderValue")

            // The scattering cursors spread out from the center: slider 50 gives biases 0.25 and
            // 0.75, and slider 100 gives 0 and 1.
            ivScatteringCursorStart.apply {
                (layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
                    1 / 2f - sliderValue / 2f / 100
                layoutParams = layoutParams
                requestLayout()
            }

            ivScatteringCursorEnd.apply {
                (layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
                    1 / 2f + sliderValue / 2f / 100
                layoutParams = layoutParams
                requestLayout()
            }

            ivEffectCursor.apply {
                (layoutParams as ConstraintLayout.LayoutParams).let {
                    // A higher effect value raises the cursor: 100 gives bias 0, and 25 gives
                    // 0.75.
                    it.verticalBias = 1 - stepValue.toFloat() / 100
                }
                // Reassigning layoutParams makes the view apply the changed bias.
                layoutParams = layoutParams
                requestLayout()
            }
        }

        // 更新tutorial显示
        binding?.apply {
            flTopGuide.isVisible = state?.flashGuideShown == true
            flRightGuide.isVisible = state?.flashGuideShown == true
            touchGuide.isVisible = state?.flashGuideShown == true
        }
    }

    /**
     * Stays -1 until a drag picks an axis: 0 is horizontal (scattering) and 1 is vertical
     * (effect).
     */
    var gestureAxis = -1
    val touchGesture = object : GestureAdapter() {

        private var scatterStart = 0f
        private var effectStart = 0f
        // The accumulators start from the current values, so each gesture continues from where the
        // sliders stand.
        override fun onDown(x: Float, y: Float, ev: MotionEvent, hitView: View) {
            scatterStart = state?.sliderValue?.toFloat() ?: 0f
            effectStart = state?.stepValue?.toFloat() ?: 0f

            gestureAxis = -1
        }

        override fun onDrag(hitView: View, ev: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
            // 防止戳击时改变分散度，始终锁住一个轴线进行操作，如果x轴变化大，那么使用x轴解析，否则使用y轴解析。
            if (gestureAxis == -1) {
                gestureAxis = if (abs(dx) > abs(dy)) 0 else 1
            }

            when (gestureAxis) {
                0 -> {
                    if (abs(dx) > 0.1) {
                        // Scattering moves by dx as a percent of the view width; dx 50 on a 500 px
                        // view adds 10.
                        scatterStart += when {
                            dx < 0 -> {
                                -(abs(dx) * 100 / hitView.width)
                            }

                            dx > 0 -> {
                                abs(dx) * 100 / hitView.width
                            }

                            else -> {
                                0f
                            }
                        }
                    }
                }

                1 -> {
                    if (abs(dy) > 0.1) {
                        // Dragging up (negative dy) raises the effect value.
                        effectStart += -dy * 100 / hitView.height
                    }
                }
            }

            state?.apply {
                val ps = effectStart.toInt()
                // Only the state is clamped to 25..100, not the accumulators. After overshooting a
                // limit, the finger must come back past the overshoot before the value moves
                // again.
                sliderValue = min(max(scatterStart.toInt(), 25), 100)
                stepValue = min(max(ps, 25), 100)
                updateStepIndex()
                refresh()
            }
        }

        override fun onUp(hitView: View, ev: MotionEvent, x: Float, y: Float, cancelled: Boolean) {
            // A cancelled gesture disables the state instead of applying the values.
            if (cancelled) {
                state?.let { it.disable() }
            } else {
                state?.apply {
                    sliderValue = min(max(StepSliderState.snapToStep(sliderValue), 25), 100)
                    stepValue = min(max(StepSliderState.snapToStep(stepValue), 25), 100)
                    updateStepIndex()
                    refresh()

                    val cameraController = pageState.pageContext.sensorController.guideState.cameraState
                    val value = stepValue
                    val scatterValue = sliderValue
                    val model: FlashModel = cameraController.flashModel()
                    // Integer division maps 25..100 to power 0..3 and to scattering 1..4, and each
                    // scattering level has its own glow strength. Example: stepValue 75 gives
                    // power 2, and sliderValue 50 gives scattering 2 with strength 0.225.
                    model.power = value / 25 - 1
                    val scattering = scatterValue / 25
                    model.mnGlowModel.scattering = scattering.toFloat()
                    when (scattering) {
                        1 -> model.mnGlowModel.strength = 0.3f
                        2 -> model.mnGlowModel.strength = 0.225f
                        3 -> model.mnGlowModel.strength = 0.075f
                        4 -> model.mnGlowModel.strength = 0.0375f
                    }
                    val cameraArea = cameraController.cameraAreaView
                    // The camera area's flash model copies these values, and the area refreshes to
                    // show them.
                    cameraArea.filterModel.cameraFlashModel.copyValueFrom(model)
                    cameraArea.refresh()
                }
            }
        }
    }

    /**
     * Never accepts the gesture; a touch on the bottom area only disables the state.
     */
    val bottomTouch = object : GestureAdapter() {
        override fun isAccepting(): Boolean {
            return false
        }

        override fun onDown(x: Float, y: Float, ev: MotionEvent, hitView: View) {
            state?.let { it.disable() }
        }
    }
}
