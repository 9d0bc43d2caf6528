package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraMviEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import countdown.CameraCountdownState
import geometry2.GeometryUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import scroll.RecyclerScroller
import userguide.CameraQuickGuideV2State
import zoombar.CameraZoomBarState

/**
 * 叠加在所有ui上的fragment, 不被其他fragment遮挡
 */
internal class CameraOverlayFragment : BaseFragment<FragmentCameraOverlayBinding>() {

    /**
     * This is scoped to the activity, so state and events are shared with the other fragments of
     * the same activity that use CameraViewModel.
     */
    private val viewModel by activityViewModels<CameraViewModel>()

    private val countdownState by lazy {
        CameraCountdownState(viewModel)
    }

    private val quickGuideV2State by lazy {
        CameraQuickGuideV2State(viewModel)
    }

    private val zoomBarState by lazy {
        CameraZoomBarState()
    }

    private val presetPanelState by lazy {
        BraviNorPanelState(viewModel)
    }

    /**
     * Until a handler is set, the back key is reported as not consumed.
     */
    private var backHandler: () -> Boolean = { false }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCameraOverlayBinding.inflate(inflater, container, false)

    override fun onViewCreated() {
        countdownState.onInitView(this, binding.flContainer)
        quickGuideV2State.onInitView(this, binding.flContainer)
        zoomBarState.onInitView(this)
        presetPanelState.onInitView(this, binding.flContainer)
        binding.tvRindBusiness.isVisible = GLOBAL_CFG.SHOW_RIND_BUSINESS
    }

    /**
     * Each call starts four collectors in lifecycleScope. Each collect suspends until its
     * coroutine is cancelled.
     */
    override fun onViewResumedOrShown() {
        lifecycleScope.launch {
            ContainerVisibilityCollectorJob(this@CameraOverlayFragment).run()
        }
        lifecycleScope.launch {
            OverlayStateCollectorJob(this@CameraOverlayFragment).run()
        }
        lifecycleScope.launch {
            GuideStateCollectorJob(this@CameraOverlayFragment).run()
        }
        lifecycleScope.launch {
            PresetPanelEventCollectorJob(this@CameraOverlayFragment).run()
        }
        // A null recording flag counts as not recording. Zoom is reset to 1x only when the camera
        // has been initialized and no recording is running, so resuming during a recording keeps
        // the current zoom.
        if (sharedCameraRecorder.isRecording.value != true) {
            if (sharedCameraInitializer.hasInit && sharedCameraInitializer.zoom != 1f) {
                sharedCameraRecorder.getCameraMediator()?.setZoom(1f)
            }
        }
    }

    fun setBackHandler(backHandler: () -> Boolean) {
        this.backHandler = backHandler
    }

    /**
     * Returns whatever the current handler returns, which is false by default.
     */
    fun handleBackKey(): Boolean {
        return backHandler.invoke()
    }

    private class ContainerVisibilityCollectorJob(private val fragment: CameraOverlayFragment) {

        suspend fun run() {
            fragment.viewModel.startPageShown.collect(ContainerVisibilityCollector(fragment))
        }

        private class ContainerVisibilityCollector(private val fragment: CameraOverlayFragment) : FlowCollector<Boolean> {

            override suspend fun emit(startPageShown: Boolean) {
                fragment.countdownState.setStartPageShown(fragment.binding.flContainer, startPageShown)
            }

        }

    }

    private class OverlayStateCollectorJob(private val fragment: CameraOverlayFragment) {

        suspend fun run() {
            fragment.viewModel.quickGuideV2State.collect(OverlayStateCollector(fragment))
        }

        private class OverlayStateCollector(private val fragment: CameraOverlayFragment) : FlowCollector<CameraVipRemainTimeTipsViewState> {

            override suspend fun emit(state: CameraVipRemainTimeTipsViewState) {
                fragment.zoomBarState.bindTip(fragment.binding.flContainer, state)
            }

        }

    }

    private class GuideStateCollectorJob(private val fragment: CameraOverlayFragment) {

        suspend fun run() {
            fragment.viewModel.sharedState.collect(GuideLayoutCollector(fragment))
        }

        private class GuideLayoutCollector(private val fragment: CameraOverlayFragment) : FlowCollector<CameraSharedViewState> {

            override suspend fun emit(value: CameraSharedViewState) {
                // The binding is null until the guide view is bound, and emissions arriving while
                // it is null change nothing.
                fragment.quickGuideV2State.binding?.run {
                    // With AE the two views are 16.6% wide at biases 0.20 and 0.60. Without AE
                    // they are 20% wide at biases 0.25 and 0.75.
                    if (value.supportAE) {
                        val vIsoLayoutParams = vIso.layoutParams as ConstraintLayout.LayoutParams
                        // Only vIso's bias is checked because vWb is always written together with
                        // it, so one check covers both. Layout params are then reassigned only
                        // when the AE mode has switched, not on every sharedState emission.
                        if (!GeometryUtils.nearlyEquals(vIsoLayoutParams.horizontalBias, 0.20F)) {
                            vIsoLayoutParams.matchConstraintPercentWidth = 0.166F
                            vIsoLayoutParams.horizontalBias = 0.20F
                            // Reassigning layoutParams requests a new layout. Changing the fields
                            // in place would not.
                            vIso.layoutParams = vIsoLayoutParams
                            val vWbLayoutParams = vWb.layoutParams as ConstraintLayout.LayoutParams
                            vWbLayoutParams.matchConstraintPercentWidth = 0.166F
                            vWbLayoutParams.horizontalBias = 0.60F
                            vWb.layoutParams = vWbLayoutParams
                        }
                    } else {
                        val vIsoLayoutParams = vIso.layoutParams as ConstraintLayout.LayoutParams
                        if (!GeometryUtils.nearlyEquals(vIsoLayoutParams.horizontalBias, 0.25F)) {
                            vIsoLayoutParams.matchConstraintPercentWidth = 0.20F
                            vIsoLayoutParams.horizontalBias = 0.25F
                            vIso.layoutParams = vIsoLayoutParams
                            val vWbLayoutParams = vWb.layoutParams as ConstraintLayout.LayoutParams
                            vWbLayoutParams.matchConstraintPercentWidth = 0.20F
                            vWbLayoutParams.horizontalBias = 0.75F
                            vWb.layoutParams = vWbLayoutParams
                        }
                    }
                }
            }

        }

    }

    private class PresetPanelEventCollectorJob(private val fragment: CameraOverlayFragment) {

        suspend fun run() {
            fragment.viewModel.events.collect(PresetPanelEventCollector(fragment))
        }

        private class PresetPanelEventCollector(private val fragment: CameraOverlayFragment) : FlowCollector<CameraMviEvent> {

            override suspend fun emit(event: CameraMviEvent) {
                // ResetEvent reloads the filter list. Each position event centers the given row in
                // its own list.
                when (event) {
                    is CameraMviEvent.ResetEvent -> {
                        fragment.presetPanelState.updateFilterList()
                    }
                    is CameraMviEvent.UpdateCategoryPositionEvent -> {
                        // Scroll requests that arrive while the panel binding is null are dropped,
                        // not queued.
                        fragment.presetPanelState.binding?.let {
                            RecyclerScroller.scrollToCenter(it.rvCategory, event.position)
                        }
                    }
                    is CameraMviEvent.UpdateFilterPositionToCenterEvent -> {
                        fragment.presetPanelState.binding?.let {
                            RecyclerScroller.scrollToCenter(it.rvFilter, event.position)
                        }
                    }
                    is CameraMviEvent.UpdateCollectFilterPositionToCenterEvent -> {
                        fragment.presetPanelState.binding?.let {
                            RecyclerScroller.scrollToCenter(it.rvFilterCollect, event.position)
                        }
                    }
                    is CameraMviEvent.UpdateImportedLutPositionToCenterEvent -> {
                        fragment.presetPanelState.binding?.let {
                            RecyclerScroller.scrollToCenter(it.rvLut, event.position)
                        }
                    }
                    is CameraMviEvent.DismissEvent -> {
                        fragment.presetPanelState.importedLutAdapter?.g()
                    }
                }
            }

        }

    }

}
