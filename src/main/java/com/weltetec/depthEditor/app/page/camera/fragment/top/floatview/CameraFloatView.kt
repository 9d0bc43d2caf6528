/*
 * Floating camera overlay that shows or hides the assist view and places the histogram according
 * to the current CameraFloatViewState. It also offers smoothValues for low-pass filtering sensor
 * readings. When its context is a LifecycleOwner, it follows that lifecycle. onStart registers the
 * sensor listener if the straighten line is shown and starts assist recording if audio monitoring
 * is on. onStop unregisters the listener and clears the recording flag. Set panelState before
 * calling the update methods, because they do nothing while it is null.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.PageNavigator
import app.camera.recording.CameraTask
import app.camera.recording.FloatViewGestureListener
import app.camera.recording.FloatViewHolder
import app.camera.recording.FloatViewSensorListener
import device.DeviceCapability
import app.dispatch6.DispatchRunnable
import app.listener.ActionClickListener
import app.touch.OverlayTouchListener
import depth.util.DepthUtils
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.TemplateDownloadTask
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFloatViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopFloatPanelViewBinding

@SuppressLint("ClickableViewAccessibility")
class CameraFloatView(context: Context) : FrameLayout(context, null, 0), DefaultLifecycleObserver {

    var panelState: CameraFloatViewState? = null
    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CameraViewModel
    val binding: LayoutCameraTopFloatPanelViewBinding =
        LayoutCameraTopFloatPanelViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Weight given to each new reading in smoothValues: with a previous value of 10 and a new one
     * of 20, the result is 10 + 0.8 × 10 = 18.
     */
    val smoothingFactor = 0.8f
    /**
     * Read once at construction; it fixes both the rotation cycle in cycleOrientation and the
     * histogram indicator's point count.
     */
    val isCompactMode = DeviceCapability.CameraAssistMode.isEnabled()
    var displayRotation = Surface.ROTATION_180

    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        // The histogram bounds are given in dp and converted to pixels, so its size does not
        // depend on screen density.
        binding.vHistogram.run {
            updateBounds(DepthUtils.dpToPx(90f), DepthUtils.dpToPx(55f))
        }
    }

    val sensorManager: SensorManager? =
        PageNavigator.Holder.instance.application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * getDefaultSensor returns null when the device has no such sensor.
     */
    val accelerometer: Sensor? = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val magneticSensor: Sensor? = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    var accelerometerValues = FloatArray(3)
    var magneticValues = FloatArray(3)
    /**
     * Sized for a 3×3 rotation matrix and three orientation angles.
     */
    val rotationMatrix = FloatArray(9)
    val orientationAngles = FloatArray(3)

    /**
     * Kotlin runs initializers and init blocks in declaration order. This block therefore sees the
     * sensor fields above, but sensorListener and panelListener are not yet initialized here.
     */
    init {
        binding.topAssistView.run {
            listener = CameraTask(0)
            permissionHelper = TemplateDownloadTask(1)
            callback = DispatchRunnable(this@CameraFloatView, 13)
            cameraFloatView = FloatViewHolder(this@CameraFloatView)
        }
        binding.clHistogram.setOnTouchListener(OverlayTouchListener(this, 3))
        binding.clBurst.run {
            setOnClickListener(ActionClickListener(this@CameraFloatView, 28))
        }
        Log.e("CameraFloatView", ": init")
    }

    /**
     * One instance serves both sensors, so onStop can detach it from all of them in a single call.
     */
    val sensorListener = FloatViewSensorListener(this)
    val panelListener = FloatViewGestureListener(this)

    companion object {
        const val initialState = 0

        // Blends the new readings into the previous ones (low-pass filter); without previous values the new ones are used as they are.
        @JvmStatic
        fun smoothValues(view: CameraFloatView, fs: FloatArray, fs1: FloatArray?): FloatArray {
            return fs1?.let {
                // Updates fs1 in place and returns it, so the caller's previous array builds up
                // the filtered values. fs1 must be at least as long as fs.
                fs.indices.forEach { index -> it[index] = it[index] + view.smoothingFactor * (fs[index] - it[index])}
                it
            } ?: fs
        }
    }

    /**
     * In compact mode it toggles between ROTATION_180 and ROTATION_90; otherwise it cycles 180 →
     * 90 → 6 → 180. Any other current value is left unchanged.
     */
    fun cycleOrientation() {
        if (isCompactMode) {
            if (displayRotation == Surface.ROTATION_180) {
                displayRotation = Surface.ROTATION_90
            } else if (displayRotation == Surface.ROTATION_90) {
                displayRotation = Surface.ROTATION_180
            }
        }
        else {
            if (displayRotation == Surface.ROTATION_180) {
                displayRotation = Surface.ROTATION_90
            } else if (displayRotation == Surface.ROTATION_90) {
                displayRotation = 6
            } else if (displayRotation == 6) {
                displayRotation = Surface.ROTATION_180
            }
        }
    }

    /**
     * Shoot mode 1 shows the assist view with the state's fps and audio-monitor flag and refreshes
     * it with true. Every other mode hides it and refreshes it with false.
     */
    fun updateAssistView() {
        panelState?.also {
            if (it.cameraShootMode == 1) {
                binding.topAssistView.run {
                    visibility = View.VISIBLE
                    setFps(it.fps)
                    setOpenAudioMonitor(it.openAudioMonitor)
                    refresh(true)
                }
            } else {
                binding.topAssistView.run {
                    visibility = View.GONE
                    refresh(false)
                }
            }
        }
    }

    /**
     * The indicator point count (2 in compact mode, 3 otherwise) is set before any visibility
     * decision. It therefore changes even when the histogram ends up hidden.
     */
    fun updateHistogramLayout() {
        val state = panelState ?: return
        if (isCompactMode) {
            binding.vHistogramIndicator.setPointCount(2)
        } else {
            binding.vHistogramIndicator.setPointCount(3)
        }
        // The histogram is shown only when enabled and the shoot mode is not 2. Within that, an
        // open more-feature panel takes precedence over other top panels, which hide it.
        if (state.showHistogramView && state.cameraShootMode != 2) {
            if (state.showMoreFeaturePanel) {
                // A new LayoutParams replaces every earlier constraint, so each branch must set
                // all the anchors it needs.
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    it.endToEnd = binding.vLine.id
                    it.topToBottom = binding.vLine.id
                    it.topMargin = DepthUtils.dpToPx(20f)
                    it.rightMargin = DepthUtils.dpToPx(20f)
                    binding.clHistogram.layoutParams = it
                }
                binding.clHistogram.visibility = View.VISIBLE
            } else if (state.showAnyTopFirstPanel) {
                binding.clHistogram.visibility = View.GONE
            } else {
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    it.topToBottom = binding.guideline.id
                    when (state.cameraShootMode) {
                        1 -> {
                            val assistState = binding.topAssistView.state
                            // An open audio monitor takes precedence. With it open and assistMode
                            // 1, the margin is 10 dp, not 40. Both cases anchor to vLine's start.
                            if (assistState.assistMode == 1 || binding.topAssistView.audioMonitorOpen) {
                                if (binding.topAssistView.audioMonitorOpen) {
                                    it.leftMargin = DepthUtils.dpToPx(10f)
                                } else if (binding.topAssistView.state.assistMode == 1) {
                                    it.leftMargin = DepthUtils.dpToPx(40f)
                                }
                                it.startToStart = binding.vLine.id
                            } else {
                                // With neither active, the histogram sits 10 dp after the assist
                                // view.
                                it.leftMargin = DepthUtils.dpToPx(10f)
                                it.startToEnd = binding.topAssistView.id
                            }
                        }
                        else -> {
                            it.leftMargin = DepthUtils.dpToPx(10f)
                            it.startToEnd = binding.topAssistView.id
                        }
                    }
                    binding.clHistogram.layoutParams = it
                }
                binding.clHistogram.visibility = View.VISIBLE
            }
        } else {
            binding.clHistogram.visibility = View.GONE
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        Log.e("CameraFloatView", ": onStart")
        panelState?.also {
            if (it.showStraightenLine) {
                // Both sensors feed the same listener at the normal delay rate.
                sensorManager?.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
                sensorManager?.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        panelState?.also {
            if (it.openAudioMonitor) {
                binding.topAssistView.state.startRecording()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("CameraFloatView", ": onStop")
        // Removes the listener from every sensor, whether or not onStart registered it.
        sensorManager?.unregisterListener(sensorListener)
        binding.topAssistView.state.isRecording = false
    }

}
