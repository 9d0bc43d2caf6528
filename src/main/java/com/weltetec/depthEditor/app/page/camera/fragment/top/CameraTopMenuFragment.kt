package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.hardware.SensorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFloatViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.databinding.FragmentCameraTopMenuBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstLiveViewBinding
import display.DisplayUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tips.TopLiveTipBinder

class CameraTopMenuFragment : BaseFragment<FragmentCameraTopMenuBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCameraTopMenuBinding {
        return FragmentCameraTopMenuBinding.inflate(inflater, container, false)
    }

    private var floatView: CameraFloatView? = null

    private val tipBinder: TopLiveTipBinder = TopLiveTipBinder()

    override fun onFragmentResume() {
        launchOnLifecycle {
            launch {
                viewModel.floatViewState.collect(FloatViewStateCollector())
            }
            launch {
                viewModel.topMenuState.collect(TopMenuStateCollector(this@CameraTopMenuFragment))
            }
            launch {
                viewModel.liveMenuState.collect(LiveMenuStateCollector())
            }
            launch {
                viewModel.assistEventFlow.collect(AssistEventCollector())
            }
        }
    }

    private inner class FloatViewStateCollector : FlowCollector<CameraFloatViewState> {
        override suspend fun emit(value: CameraFloatViewState) {
            // Nothing is stored while floatView is null, so those emissions are dropped.
            floatView?.let { view ->
                Log.e("CameraFloatView", ": updateViewState")
                view.state = value
                val sensorManager = view.sensorManager
                // The level indicator listens to the sensors only while it is shown
                if (value.showStraighten) {
                    view.binding.vStraighten.visibility = View.VISIBLE
                    sensorManager?.registerListener(
                        view.sensorListener,
                        view.accelerometerSensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                    sensorManager?.registerListener(
                        view.sensorListener,
                        view.magneticSensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                } else {
                    view.binding.vStraighten.visibility = View.GONE
                    // A single call unregisters the listener from both the accelerometer and
                    // magnetic sensors.
                    sensorManager?.unregisterListener(view.sensorListener)
                }
                view.refreshPanelViews()
                view.updateAssistView()
                // Burst controls appear only in shoot mode 2 while neither recording nor live.
                view.state?.let { state ->
                    view.binding.clBurst.visibility =
                        if (state.shootMode == 2 && !state.isRecording && !state.isLive) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private inner class LiveMenuStateCollector : FlowCollector<CameraTopLiveViewState> {
        override suspend fun emit(value: CameraTopLiveViewState) {
            Log.e("aaa", "combinedFlow: " + value.isHdDimmed)
            val parent = binding.flContainer4
            // The state is stored even while the menu is hidden, so the binder always holds the
            // latest value.
            tipBinder.state = value
            if (value.isMenuShown) {
                // Inflate and wire the panel only while no binding exists, so repeated emissions
                // while shown reuse the same views and listeners.
                if (tipBinder.binding == null) {
                    val liveBinding = LayoutCameraTopFirstLiveViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        true
                    )
                    tipBinder.binding = liveBinding
                    // The panel starts 150dp above its place and fully transparent, then slides in
                    // over 100ms; hiding reverses this.
                    liveBinding.clTop.translationY = -DisplayUtil.dp2px(150f).toFloat()
                    liveBinding.clTop.alpha = 0f
                    liveBinding.clTop.animate().translationY(0f).alpha(1f).setDuration(100L).start()
                    // An empty listener makes the panel clickable, so taps on its background are
                    // consumed instead of reaching views underneath.
                    liveBinding.clTopFlashPanel.setOnClickListener { }
                    val layouts = arrayOf(
                        liveBinding.llLiveOff,
                        liveBinding.llNormalLive,
                        liveBinding.llHDLive,
                        liveBinding.llUltraHDLive
                    )
                    for (layout in layouts) {
                        layout.setOnClickListener { tipBinder.onItemClick(liveBinding, it) }
                    }
                }
                tipBinder.binding?.let { liveBinding ->
                    for ((textView, mode) in mapOf(
                        liveBinding.tvLiveOff to 0,
                        liveBinding.tvNormalLive to 1,
                        liveBinding.tvHDLive to 2,
                        liveBinding.tvUltraHDLive to 3
                    )) {
                        // Modes map 0 to off through 3 to ultra HD; only the matching item is
                        // selected, and none if the mode is outside 0..3.
                        textView.isSelected = tipBinder.state.liveMode == mode
                    }
                    liveBinding.llHDLive.visibility = if (!tipBinder.state.isHdHidden) View.VISIBLE else View.GONE
                    liveBinding.llUltraHDLive.visibility =
                        if (!tipBinder.state.isUhdHidden) View.VISIBLE else View.GONE
                    // Dimming is independent of hiding, so a dimmed item stays visible and
                    // clickable at half alpha.
                    liveBinding.llHDLive.alpha = if (tipBinder.state.isHdDimmed) 0.5f else 1f
                    liveBinding.llUltraHDLive.alpha = if (tipBinder.state.isUhdDimmed) 0.5f else 1f
                }
            } else {
                tipBinder.binding?.let { liveBinding ->
                    liveBinding.clTop.animate().alpha(0f).translationY(-DisplayUtil.dp2px(150f).toFloat())
                        .setDuration(100L)
                        .withEndAction {
                            // Removal waits for the fade-out to end; clearing the binding lets the
                            // next shown state inflate a fresh panel.
                            tipBinder.binding?.let { parent.removeView(it.root) }
                            tipBinder.binding = null
                        }.start()
                }
            }

            val cameraState = viewModel.cameraState.value
            val liveMode = value.liveMode
            // The front camera shows one image for live mode 0 and another for any other mode; on
            // the rear camera an unknown mode falls back to the mode-0 image.
            val bmp = if (cameraState.isFrontCamera) {
                if (liveMode == 0) 2131233752 else 2131233749
            } else {
                when (liveMode) {
                    1 -> 2131233749
                    2 -> 2131233750
                    3 -> 2131233751
                    else -> 2131233752
                }
            }

            binding.ivLive.setImageResource(bmp)

            // Flash is disabled only on the front camera, when live mode is not 0 or the shoot
            // mode is 1; the rear camera always keeps flash enabled.
            val cannotUseFlash = if (viewModel.cameraState.value.isFrontCamera) {
                liveMode != 0 || cameraState.cameraShootMode == 1
            } else {
                false
            }
            if (cannotUseFlash) {
                binding.ivFlash.alpha = .5f
                binding.ivFlash.isEnabled = false
            } else {
                binding.ivFlash.alpha = 1f
                binding.ivFlash.isEnabled = true
            }
        }
    }

    private inner class AssistEventCollector : FlowCollector<CameraEvent> {
        override suspend fun emit(value: CameraEvent) {
            if (value is CameraEvent.UpdateHistogramBitmapEvent) {
                floatView?.let { view ->
                    val bitmap = value.bitmap
                    view.state?.let { state ->
                        // The bitmap is only drawn while the histogram is shown
                        if (state.showHistogram && state.shootMode != 2) {
                            view.binding.vHistogram.updateHistogram(bitmap, view.histogramMode)
                        } else {
                            // Bitmaps that are not drawn are recycled here, so every histogram
                            // event's bitmap is released one way or the other.
                            BitmapUtil.recycle(bitmap)
                        }
                    }
                }
            } else if (value is CameraEvent.DefaultEvent) {
                floatView?.updateAssistView()
            } else if (value is CameraEvent.RefreshTopAssistantVolumeEvent) {
                floatView?.let { view ->
                    val volume = value.volume
                    val assistBinding = view.binding.topAssistView.binding
                    assistBinding.leftChannel.updateVolume(volume)
                    assistBinding.rightChannel.updateVolume(volume)
                    Log.e("TAG", "updateVolumeView: -----$volume")
                }
            }
        }
    }
}
