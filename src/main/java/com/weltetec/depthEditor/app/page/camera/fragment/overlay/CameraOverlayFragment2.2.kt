package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.media3.exoplayer.m_2
import coroutine.CoroutineLauncher
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview.CollectTipsAutoHideLambda
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview.CollectTipsViewHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.filternametip.FilterNameTipAutoHide
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.filternametip.FilterNameTipHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceHolder
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterCollectTipViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterNameTipViewBinding
import kotlinx.coroutines.flow.combine
import app.listener3.ClickListener
import app.listener3.SwitchClickListener
import app.util2.ViewModelUtils

/**
 * Each collector below inflates its view into r.flContainer on show and removes it on hide. r must
 * be assigned before any collector runs, or the lateinit access throws.
 */
class CameraOverlayFragment : Fragment() {
    private lateinit var r: FragmentCameraOverlayBinding

    /**
     * Shared with the host activity, so the overlay sees the same states as the other camera
     * fragments.
     */
    private val viewModel: CameraViewModel2 by activityViewModels()

    private val filterNameTipHolder = FilterNameTipHolder()
    private val presetIntroduceHolder = PresetIntroduceHolder()
    private val collectTipsViewHolder = CollectTipsViewHolder()

    /**
     * combine emits nothing until all five flows have emitted once, then emits again whenever any
     * of them changes.
     */
    suspend fun collectPanelViewStates() {
        // Merges the five panel states into one array for the overlay collector
        combine(
            viewModel.colorPanelViewState,
            viewModel.presetPanelCategoryRecyclerViewState,
            viewModel.presetPanelPresetViewState,
            viewModel.presetPanelRecipeViewState,
            viewModel.saveRecipeDialogViewState
        ) { colorPanelViewState, presetPanelCategoryRecyclerViewState, presetPanelPresetViewState,
            presetPanelRecipeViewState, saveRecipeDialogViewState ->
            arrayOf<Any>(
                colorPanelViewState,
                presetPanelCategoryRecyclerViewState,
                presetPanelPresetViewState,
                presetPanelRecipeViewState,
                saveRecipeDialogViewState
            )
        }.collect(OverlayStateCollector(this))
    }

    suspend fun collectPresetIntroduceViewState() {
        viewModel.presetIntroduceViewState.collect { state ->
            val holder = presetIntroduceHolder
            val flContainer = r.flContainer
            if (state.show) {
                // Only the first show after a hide builds the view, player and listeners. Repeated
                // show states leave them as they are.
                if (holder.binding == null) {
                    holder.binding = PageCameraOverlayFeaturePresetIntroduceBinding
                        .inflate(LayoutInflater.from(flContainer.context), flContainer, true)
                    val player = m_2.b_2(flContainer.context).a()
                    player.D(1)
                    holder.player = player
                    holder.binding?.let { binding ->
                        binding.tvStart.setOnClickListener(ClickListener(holder, 24))
                        binding.ivCancel.setOnClickListener(SwitchClickListener(holder, 26))
                        CoroutineLauncher.launch(
                            ViewModelUtils.viewModelScope(holder.viewModel), null,
                            PresetIntroduceCoroutine(holder, binding, null), 3
                        )
                    }
                }
            } else {
                // Clearing binding lets the next show state inflate a fresh view.
                holder.binding?.let {
                    flContainer.removeView(it.root)
                    holder.binding = null
                }
            }
        }
    }

    suspend fun collectFilterNameTipsViewState() {
        viewModel.filterNameTipsViewState.collect { state ->
            val holder = filterNameTipHolder
            val flContainer = r.flContainer
            if (state.show) {
                if (holder.binding == null) {
                    holder.binding = PageCameraZenteRioFilterNameTipViewBinding
                        .inflate(LayoutInflater.from(flContainer.context), flContainer, true)
                }
                holder.binding?.let { binding ->
                    holder.hideJob?.cancel(null)
                    // Set on every show, so a new tip replaces the text of a view that is already
                    // shown.
                    binding.tvTip.text = state.tip
                    holder.hideJob = CoroutineLauncher.launch(
                        ViewModelUtils.viewModelScope(holder.viewModel), null,
                        FilterNameTipAutoHide(holder, null), 3
                    )
                }
            } else {
                holder.binding?.let {
                    flContainer.removeView(it.root)
                    holder.binding = null
                }
            }
        }
    }

    suspend fun collectFilterCollectTipsViewState() {
        viewModel.filterCollectTipsViewState.collect { state ->
            val holder = collectTipsViewHolder
            val flContainer = r.flContainer
            // Stored before branching, so the holder also keeps hidden states. The text below
            // reads holder.state rather than the lambda's state.
            holder.state = state
            if (state.show) {
                if (holder.binding == null) {
                    holder.binding = PageCameraZenteRioFilterCollectTipViewBinding
                        .inflate(LayoutInflater.from(flContainer.context), flContainer, true)
                }
                // Cancelled before relaunching, so only the latest show's timer can hide the tip.
                holder.hideJob?.cancel(null)
                holder.binding?.let { binding ->
                    binding.tvTip.text = holder.state.tip
                }
                holder.hideJob = CoroutineLauncher.launch(
                    ViewModelUtils.viewModelScope(holder.viewModel), null,
                    CollectTipsAutoHideLambda(holder, null), 3
                )
            } else {
                holder.binding?.let {
                    flContainer.removeView(it.root)
                    holder.binding = null
                }
            }
        }
    }
}
