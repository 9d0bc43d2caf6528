package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.CameraVipPreviewController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraProjectAlbumEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import confirmdialog.CommonConfirmDialogController
import dslr.CameraDslrFirstPopPopup
import dslr.CameraDslrVideoModePopup
import flashadjust.CameraFlashAdjustControllerAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import loading.CameraLoadingViewHolder
import swipeguide.PhotoShootSwipeGuide

class CameraOverlayFragment : Fragment() {
    private val viewModel: CameraOverlayViewModel by viewModels()
    private lateinit var binding: FragmentCameraOverlayBinding

    private val confirmDialogView: CommonConfirmDialogController = CommonConfirmDialogController()

    private val loadingViewHolder: CameraLoadingViewHolder = CameraLoadingViewHolder()

    private val flashAdjustController: CameraFlashAdjustControllerAdapter = CameraFlashAdjustControllerAdapter()

    private val vipResourcePreviewOverlay: CameraVipPreviewController = CameraVipPreviewController()

    private lateinit var swipeGuideGestureView: PhotoShootSwipeGuide

    val beautyPalettePanel: CameraBeautyPalettePanel = CameraBeautyPalettePanel()
    val portraitFacePanel: CameraPortraitFacePanel = CameraPortraitFacePanel()

    val dslrFirstPopPopup: CameraDslrFirstPopPopup = CameraDslrFirstPopPopup()
    val dslrVideoModePopup: CameraDslrVideoModePopup = CameraDslrVideoModePopup()

    /**
     * Starts empty so nothing matches on the first combined emission.
     */
    private var lastOverlays: Array<Any> = emptyArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // lateinit: must be set before onStart's collector calls show, and onViewCreated always
        // runs before onStart.
        swipeGuideGestureView = PhotoShootSwipeGuide()
    }

    override fun onStart() {
        super.onStart()

        // combine emits nothing until all four flows have a value, then a four-entry array of the
        // latest values on every change, in the argument order below.
        viewLifecycleOwner.lifecycleScope.launch {
            //公用浮层
            combine(
                viewModel.flashAdjustState,
                viewModel.loadingState,
                viewModel.vipPreviewState,
                viewModel.confirmDialogState
            ) { a, b, c, d -> arrayOf<Any>(a, b, c, d) }
                .collect { overlays ->
                    overlays.forEachIndexed { index, item ->
                        // 比较两次的内容是否相同，相同的情况下不再向下分发。
                        if (lastOverlays.size <= index || lastOverlays[index] != item){
                            // Empty lastOverlays makes the size check pass, so the first emission
                            // reaches every controller. Later emissions pass only entries whose
                            // equals differs from the previous value at the same index.
                            when(item){
                                is CameraFlashAdjustViewState -> {
                                    flashAdjustController.bind(binding.flContainer, item)
                                }
                                is CameraLoadingViewState -> {
                                    loadingViewHolder.updateLoading(binding.flContainer, item)
                                }
                                is CameraVipResourcePreviewState -> {
                                    // The preview overlay attaches to the root view, while the
                                    // other three use flContainer.
                                    vipResourcePreviewOverlay.bindData(binding.root, item)
                                }
                                is CommonConfirmDialogViewState -> {
                                    confirmDialogView.updateView(binding.flContainer, item)
                                }
                            }
                        }
                    }
                    // Saved after dispatch so the next emission is compared with the values just
                    // sent.
                    lastOverlays = overlays
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.rootOverlayState.collect {
                // Each emitted state is applied even if it equals the previous one, because no
                // comparison is made here.
                dslrFirstPopPopup.setShown(binding.root, it.show)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.rootOverlayTaskState.collect {
                dslrVideoModePopup.setShown(binding.root, it.show)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.panelLiveLoadingState.collect {
                // Only these two events change the panels. Any other event leaves the shooting
                // button and loading indicator as they are.
                if (it is CameraProjectAlbumEvent.RefreshProjectAlbumEmptyEvent) {
                    // the panels are only updated once the overlay binding exists
                    with(binding) {
                        // A panel with a null binding is skipped, so it misses this update until
                        // the next matching event.
                        beautyPalettePanel.binding?.apply {
                            ivShootCamera.isVisible = false
                            vLiveLoadingBtn.isVisible = true
                            vLiveLoadingBtn.startLoading()
                        }
                        portraitFacePanel.binding?.apply {
                            ivShootCamera.isVisible = false
                            vLiveLoadingBtn.isVisible = true
                            vLiveLoadingBtn.startLoading()
                        }
                    }
                } else if (it is CameraProjectAlbumEvent.ProjectAlbumDefaultEvent) {
                    with(binding) {
                        beautyPalettePanel.binding?.apply {
                            ivShootCamera.isVisible = true
                            vLiveLoadingBtn.isVisible = false
                            vLiveLoadingBtn.stopLoading()
                        }
                        portraitFacePanel.binding?.apply {
                            ivShootCamera.isVisible = true
                            vLiveLoadingBtn.isVisible = false
                            vLiveLoadingBtn.stopLoading()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.swipeGuideState.collect {
                swipeGuideGestureView.show(binding.flContainer, it)
            }
        }
    }

}
