package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Each renderer below is an inner class so it can read binding, which getViewBinding assigns
 * before any collector is started.
 */
class CameraOverlayFragment2 : BaseMviFragment<CameraFlashIntroduceViewModel, CameraFlashIntroduceContract>() {
    private lateinit var binding: FragmentCameraOverlayBinding

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Pair<ViewBinding, CameraFlashIntroduceViewModel> {
        val cameraExtensionsInfoFlow = cameraExtsInfoFlow.toImmutableFlow()
        val application = requireActivity().application
        val newBinding =
            FragmentCameraOverlayBinding.inflate(inflater, container, false)
        // Assigned here so the renderers can read it later; reading it before this line throws
        // UninitializedPropertyAccessException.
        binding =
            newBinding
        val cameraFlashIntroduceModel = CameraFlashIntroduceModel.INSTANCE
        val videoRepository =
            com.weltetec.depthEditor.app.page.camera.repository.VideoRepository(
                com.weltetec.depthEditor.app.page.camera.FaceMakerModel.INSTANCE
            )
        return Pair(
            newBinding,
            CameraFlashIntroduceViewModel(
                cameraExtensionsInfoFlow,
                application,
                cameraFlashIntroduceModel,
                videoRepository
            )
        )
    }

    override fun initViews(binding: ViewBinding) {
    }

    /**
     * Each flow gets its own coroutine because collect suspends until the flow completes, so a
     * collector sharing a coroutine would wait behind the one before it. repeatOnLifecycle cancels
     * collection when the view drops below STARTED and restarts it, with fresh renderer instances,
     * on return.
     */
    override fun initCollectors(binding: ViewBinding) {
        val scope = lifecycleScope
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { rootStateCollectorJob() } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { container1StateCollector() } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { container1EffectCollector() } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { container1BindCollector() } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { containerModelCollector() } }
    }

    override fun onMViITips(tips: CameraFlashIntroduceEvents?) {
    }

    private suspend fun rootStateCollectorJob() {
        viewModel.rootState.collect(NoopStateCollector())
    }

    private suspend fun container1StateCollector() {
        viewModel.container1State.collect(Container1Renderer())
    }

    private suspend fun container1EffectCollector() {
        viewModel.container1Effect.collect(Container1EffectRenderer())
    }

    private suspend fun container1BindCollector() {
        viewModel.container1Bind.collect(Container1BindRenderer())
    }

    private suspend fun containerModelCollector() {
        viewModel.containerModel.collect(ContainerModelRenderer())
    }

    /**
     * Discards every emission from rootState.
     */
    private class NoopStateCollector : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
        }
    }

    /**
     * Three renderers write to flContainer1 from separate flows, so its final state depends on
     * which flow emitted last.
     */
    private inner class Container1Renderer : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            val s = value
            val view = binding.flContainer1
            purchaseState.bind(view, s)
        }
    }

    private inner class Container1EffectRenderer : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            val s = value
            val view = binding.flContainer1
            proStatusState.setShown(view, s.show)
        }
    }

    private inner class Container1BindRenderer : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            val s = value
            val view = binding.flContainer1
            vipStatusState.setShown(view, s.show)
        }
    }

    private inner class ContainerModelRenderer : FlowCollector<CameraFlashIntroduceViewState> {
        override suspend fun emit(value: CameraFlashIntroduceViewState) {
            val s = value
            val view = binding.flContainer
            aiStatusState.bindView(view, s)
        }
    }
}
