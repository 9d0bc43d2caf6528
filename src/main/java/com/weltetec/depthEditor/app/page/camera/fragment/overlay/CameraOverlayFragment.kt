package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ambient.PortraitAmbientGuidePresenter
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePresenter
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanelPresenter
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.ShootModeOverlayViewState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraAmbientGuideBinding
import coroutine.CoroutineLauncher
import dialog.CutoutDialogPresenter
import camera.tip.TipErrorOverlay
import exposure.PortraitExposureCtrlPresenter
import app.glue.FrontFlashOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scope.LifecycleScopes
import app.camera.shootmode2.ShootModeOverlay
import tips.PortraitTipsPresenter

class CameraOverlayFragment : Fragment() {

    private val viewModel: CameraViewModel by activityViewModels()

    private lateinit var binding: FragmentCameraOverlayBinding

    private val portraitPresenter = PortraitExposureCtrlPresenter()

    private val tipErrorOverlay = TipErrorOverlay()
    private val commonDialogView = CutoutDialogPresenter()
    private val frontFlashOverlay = FrontFlashOverlay()
    private val beautyPalettePanel = BeautyPalettePresenter()
    private val tipViewHolder = PortraitTipsPresenter()
    private val ambientGuideHolder = PortraitAmbientGuidePresenter()
    private val shootModeOverlay = ShootModeOverlay()

    private val portraitFacePanel = PortraitFacePanelPresenter()

    // Last combined overlay states, used to forward only the states that changed
    private var previousStates: Array<Any?> = arrayOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentCameraOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindViewModelObserver()
    }

    private fun onBindViewModelObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on return.
            // combine then re-emits current values, and those equal to previousStates are not
            // forwarded again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits nothing until each of the five flows has produced a value, so no
                // overlay is drawn before all have one.
                combine(
                    viewModel.flashFlow,
                    viewModel.errorFlow,
                    viewModel.panelEventFlow,
                    viewModel.permissionFlow,
                    viewModel.shootModeFlow,
                ) { it, it1, it2, it3, it4 ->
                    arrayOf<Any?>(it, it1, it2, it3, it4)
                }.collect {
                    // Only entries that differ (by equals) from the same index of the last
                    // emission are forwarded, so each overlay redraws just when its own state
                    // changed. On the first emission previousStates is empty, so all five are
                    // forwarded. Example: if only errorFlow moved, just index 1 reaches
                    // tipErrorOverlay.
                    val newStates = it.filterIndexed { index, any ->
                        index >= previousStates.size || previousStates[index] != any
                    }
                    newStates.forEach {
                        // Dispatch is by runtime type; a value matching none of these types,
                        // including null, is dropped without effect.
                        when (it) {
                            is CameraFlashOverlayViewState -> {
                                frontFlashOverlay.updateOverlay(binding.flContainer, it)
                            }

                            is CameraErrorOverlayViewState -> {
                                tipErrorOverlay.updateTip(binding.flContainer, it)
                            }

                            is CameraPanelEvent -> {
                                commonDialogView.updateView(binding.flContainer, it)
                            }

                            is CameraPermissionTipsViewState -> {
                                tipViewHolder.updatePermissionTip(binding.flContainer, it)
                            }

                            is ShootModeOverlayViewState -> {
                                shootModeOverlay.render(binding.flContainer, it)
                            }
                        }
                    }

                    // Saved only after forwarding, so the comparison above always runs against the
                    // previous emission.
                    previousStates = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.overlayStateFlow.collect { it ->
                    portraitPresenter.bind(binding.flContainer, it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.thumbnailPathFlow.collect { thumbPath ->
                    beautyPalettePanel.binding?.let { panelBinding ->
                        Glide.with(panelBinding.ivResultThumbnail.context).clear(panelBinding.ivResultThumbnail)
                        if (panelBinding.rlResultThumbnail.visibility != View.VISIBLE) {
                            panelBinding.rlResultThumbnail.visibility = View.VISIBLE
                        }
                        if (panelBinding.ivLoading.visibility != View.VISIBLE) {
                            panelBinding.ivLoading.visibility = View.VISIBLE
                        }
                        // Cancelling the earlier job keeps a slower decode of an older path from
                        // replacing the newer thumbnail.
                        beautyPalettePanel.cancelThumbJob()
                        beautyPalettePanel.thumbJob =
                            CoroutineLauncher.launch(LifecycleScopes.of(beautyPalettePanel.lifecycleOwner)) {
                                // decodeFile returns null when the path cannot be decoded; the
                                // image is then cleared and the loading indicator still hidden.
                                val thumb = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(thumbPath) }
                                panelBinding.ivResultThumbnail.setImageBitmap(thumb)
                                panelBinding.ivLoading.visibility = View.GONE
                            }
                    }
                    portraitFacePanel.binding?.let { panelBinding ->
                        Glide.with(panelBinding.ivResultThumbnail.context).clear(panelBinding.ivResultThumbnail)
                        if (panelBinding.rlResultThumbnail.visibility != View.VISIBLE) {
                            panelBinding.rlResultThumbnail.visibility = View.VISIBLE
                        }
                        if (panelBinding.ivLoading.visibility != View.VISIBLE) {
                            panelBinding.ivLoading.visibility = View.VISIBLE
                        }
                        CoroutineLauncher.launch(LifecycleScopes.of(portraitFacePanel.lifecycleOwner)) {
                            val thumb = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(thumbPath) }
                            panelBinding.ivResultThumbnail.setImageBitmap(thumb)
                            panelBinding.ivLoading.visibility = View.GONE
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ambientGuideFlow.collect { state: BaseShowViewState ->
                    val root = binding.root
                    if (!state.isShow) {
                        // Hiding removes the view and drops the binding, so the next show inflates
                        // a fresh layout.
                        ambientGuideHolder.guideBinding?.let { root.removeView(it.root) }
                        ambientGuideHolder.guideBinding = null
                    } else {
                        // Inflated once per show cycle with attachToRoot true, which adds it to
                        // binding.root directly.
                        if (ambientGuideHolder.guideBinding == null) {
                            ambientGuideHolder.guideBinding = LayoutPortraitCameraAmbientGuideBinding.inflate(
                                LayoutInflater.from(root.context), root, true
                            )
                        }
                        ambientGuideHolder.guideBinding?.let { guide ->
                            guide.root.setOnClickListener { ambientGuideHolder.onGuideClick() }
                            // Posted so the animation starts after the guide has been laid out;
                            // every show emission restarts it.
                            guide.clPureActivation.post { PortraitAmbientGuidePresenter.startGuideAnim(guide) }
                        }
                    }
                }
            }
        }
    }
}
