package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.animation.ValueAnimator
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.melmemex.CallbackConsumer
import app.ui.click.ClickDispatcher
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisCacheTask
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PanelExpandAnimatorListener
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.ConfigSyncTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.CustomSeekBarListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.DelegatingTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.FilterSeekBarListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.FilterSpanSizeLookup
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.LutSpanSizeLookup
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.NotLockedFunction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetGroupDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetListDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelAnimListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelConsumer
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.RecipeDiffCallback
import com.weltetec.depthEditor.app.page.camera.mvi.CameraColorPanelViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelCategoryRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelPresetViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelRecipeViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSaveRecipeDialogViewState
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import app.pagecontrol.TaskConsumer
import app.callback2.DispatchConsumer
import kotlinx.coroutines.flow.FlowCollector
import app.camera.recipe.RecipeNameWatcher
import app.camera.recipe.RecipeTaskRunnable
import app.camera.tasks.ResultConsumer
import app.listener.ClickRouter
import app.context.ScreenUtil
import app.storage.CameraSettings
import app.dispatch6.CallbackTask
import app.dispatch6.CameraTaskRunnable
import app.dispatch6.DispatchTask
import app.dispatch6.TaskRunnable6
import threads.MainThread
import touch.ConsumeTouchListener
import views.setVisibleOrInvisible

/**
 * 自定义状态收集器
 */
class OverlayStateCollector<T : Any>(
    val owner: CameraOverlayFragment
) : FlowCollector<Array<Any?>> {

    /**
     * Each emission carries one slot per view state. A slot is handled only if it is new or
     * differs by equals from the same slot of the previous array. For example, previous [A, B] and
     * new [A, B2, C] handle only B2 and then C, in array order.
     */
    override suspend fun emit(value: Array<Any?>) {
        val needUpdate = mutableListOf<Any?>()
        value.forEachIndexed { index, any ->
            if (owner.pendingTasks.size <= index || owner.pendingTasks[index] != any) {
                needUpdate.add(any)
            }
        }
        needUpdate.forEach {
            when (it) {
                is CameraColorPanelViewState -> {
                    Log.d("zmbest", "onViewCreated: collect color")

                    val newState = it
                    val presetPanel = owner.presetPanelState
                    val rootView = owner.binding.flContainer
                    // The new state is stored before any branch runs. The UI block below and the
                    // filter values read presetPanel.uiState, so they must see this emission
                    // rather than the previous one.
                    presetPanel.uiState = newState

                    val sFlags = newState.filterPanelState.copy
                    val presetShow = newState.presetPanelState.show
                    val expandedHeight = presetPanel.expandedHeight

                    // The panel is slid away only when neither the filter flag nor the preset flag
                    // asks for it. It moves down by expandedHeight over 300 ms, and the end action
                    // runs only after the slide finishes.
                    if (!sFlags && !presetShow) {
                        val hideAnimator = presetPanel.binding?.root?.animate()
                            ?.translationY(expandedHeight.toFloat())
                            ?.setDuration(300)
                            ?.withEndAction(
                                CallbackTask(
                                    4,
                                    rootView,
                                    presetPanel
                                )
                            )
                        hideAnimator?.start()
                    } else {
                        // A null binding means the panel view does not exist yet. Inflation and
                        // listener setup happen once, and later emissions only go through the
                        // update logic below.
                        if (presetPanel.binding == null) {
                            // The flags are reset before the new view exists. Touch starts locked,
                            // and the panel is not yet treated as expanded.
                            presetPanel.dragOffset = 0
                            presetPanel.isPanelVisible = false
                            presetPanel.isTouchLocked = true

                            // 创建 ViewBinding
                            val inflater = LayoutInflater.from(rootView.context)
                            // attachToRoot is true, so the panel is added to flContainer right
                            // away.
                            val newBinding =
                                PageBraviNorPanelViewBinding.inflate(inflater, rootView, true)
                            presetPanel.binding = newBinding

                            /* 【显示动画】从底向上滑出 */
                            presetPanel.binding?.rlContainer?.translationY =
                                expandedHeight.toFloat()
                            // The container first sits expandedHeight below its final spot, then
                            // animates up to 0 over 300 ms.
                            presetPanel.binding?.rlContainer?.animate()
                                ?.translationY(0f)
                                ?.setDuration(300)
                                ?.withEndAction(DispatchTask(8, presetPanel, newBinding))
                                ?.start()
                            presetPanel.binding?.rlContainer?.setOnTouchListener(
                                PresetPanelTouchListener(
                                    presetPanel,
                                    newBinding
                                )
                            )
                            presetPanel.binding?.rlContainer?.setVerticalScrollAndNotIntercept(
                                NotLockedFunction(presetPanel)
                            )

                            // RecyclerView: Filter Grid
                            val gridLayoutManager = GridLayoutManager(rootView.context, 4)
                            presetPanel.binding?.rvFilter?.apply {
                                layoutManager = gridLayoutManager
                                adapter = presetPanel.filterAdapter
                                setUserScrollConsumer(TaskConsumer(presetPanel, 2))
                                // Item animations are turned off, so adapter updates redraw items
                                // without the default change animation.
                                itemAnimator = null
                            }

                            // RecyclerView: Category Menu
                            val centerLayoutManagerHorizontal =
                                CenterLayoutManager(rootView.context, 0)
                            // The manager is kept on the panel so it can be used after this setup
                            // block.
                            presetPanel.centerLayoutManager = centerLayoutManagerHorizontal
                            presetPanel.binding?.rvCategory?.apply {
                                adapter = presetPanel.categoryAdapter
                                layoutManager = centerLayoutManagerHorizontal
                                itemAnimator = null
                            }

                            // RecyclerView: Filter Collect Grid
                            val filterCollectLM = GridLayoutManager(rootView.context, 4)
                            presetPanel.binding?.rvFilterCollect?.apply {
                                layoutManager = filterCollectLM
                                adapter = presetPanel.filterCollectAdapter
                                itemAnimator = null
                                setUserScrollConsumer(PresetPanelConsumer(presetPanel, 1))
                            }

                            // RecyclerView: Custom Filter Grid
                            val customFilterLM = GridLayoutManager(rootView.context, 4)
                            presetPanel.binding?.rvFilterCustom?.apply {
                                adapter = presetPanel.customFilterAdapter
                                layoutManager = customFilterLM
                                setUserScrollConsumer(DispatchConsumer(presetPanel, 6))
                                itemAnimator = null
                            }

                            // RecyclerView: LUT Grid
                            val lutGridLM =
                                GridLayoutManager(rootView.context, 4).apply {
                                    spanSizeLookup = LutSpanSizeLookup(presetPanel, this)
                                }
                            // The LUT grid manager is stored on the panel first, and rvLut reads
                            // it from there. The span lookup also receives this same instance.
                            presetPanel.gridLayoutManager = lutGridLM
                            presetPanel.binding?.rvLut?.apply {
                                adapter = presetPanel.importedLutAdapter
                                layoutManager = presetPanel.gridLayoutManager
                                setUserScrollConsumer(CallbackConsumer(presetPanel, 2))
                                itemAnimator = null
                            }

                            // SeekBars
                            presetPanel.binding?.seekBarProgress?.setOnSeekBarChangeListener(
                                CustomSeekBarListener(
                                    presetPanel
                                )
                            )
                            presetPanel.binding?.seekBarCustomProgress?.setOnSeekBarChangeListener(
                                FilterSeekBarListener(presetPanel)
                            )

                            // RecyclerView: Recipe List
                            presetPanel.binding?.rvRecipe?.apply {
                                adapter = presetPanel.recipeAdapter
                                layoutManager = GridLayoutManager(rootView.context, 4).apply {
                                    spanSizeLookup = FilterSpanSizeLookup(presetPanel, this)
                                }
                                itemAnimator = null
                            }

                            // RecyclerView: Preset List
                            presetPanel.binding?.rvPreset?.apply {
                                adapter = presetPanel.presetListAdapter
                                layoutManager = GridLayoutManager(rootView.context, 4)
                                itemAnimator = null
                                setUserScrollConsumer(ResultConsumer(presetPanel, 5))
                            }

                            // RecyclerView: Group Item List
                            presetPanel.binding?.rvGroupItem?.apply {
                                adapter = presetPanel.groupAdapter
                                layoutManager = CenterLayoutManager(rootView.context, 0)
                                itemAnimator = null
                            }

                            // Paddings
                            val itemHeight =
                                (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48f)) / 5f
                            presetPanel.binding?.rvPreset?.setPadding(0, 0, 0, itemHeight.toInt())
                            // With clipToPadding off, items still draw inside the bottom padding.
                            // This lets the last row scroll clear of whatever covers the panel's
                            // bottom edge.
                            presetPanel.binding?.rvPreset?.clipToPadding = false

                            presetPanel.binding?.rvRecipe?.setPadding(0, 0, 0, itemHeight.toInt())
                            presetPanel.binding?.rvRecipe?.clipToPadding = false

                            // Bottom container touch listener
                            presetPanel.binding?.clBottomContainer?.setOnTouchListener(
                                ConsumeTouchListener(1)
                            )

                            // Click listeners
                            val touchViews = arrayOf<View>(
                                newBinding.ivNone,
                                newBinding.ivPresetBack,
                                newBinding.ivShootCamera,
                                newBinding.ivPresetFront,
                                newBinding.rlResultThumbnail,
                                newBinding.vContinuousShoot,
                                newBinding.clPreset,
                                newBinding.clFilter,
                                newBinding.ivCustomReset,
                                newBinding.ivShootVideo,
                                newBinding.ivFilterNone
                            )
                            touchViews.forEach { v ->
                                v.setOnClickListener(BraviNorClickHandler(4, newBinding!!, presetPanel))
                            }

                            // Gesture Mask
                            presetPanel.binding?.vGestureMask?.setOnTouchListener(
                                DelegatingTouchListener(presetPanel, 0)
                            )
                        }

                        // --- UI Update Logic ---
                        val currentState = presetPanel.uiState
                        val filterPanelState = currentState.filterPanelState

                        presetPanel.binding?.let { b ->
                            b.clPreset.setVisibleOrInvisible(
                                currentState.isSupportPresetTab && currentState.isSupportFilterTab
                            )
                            b.clFilter.setVisibleOrInvisible(
                                currentState.isSupportPresetTab && currentState.isSupportFilterTab
                            )

                            // The preset branch is checked first, so it wins when both the preset
                            // and filter flags are set.
                            if (currentState.presetPanelState.show && currentState.isSupportPresetTab) {
                                // --- PRESET PANEL ---
                                presetPanel.binding?.apply {
                                    rlPreset.setVisibleOrInvisible(true)
                                    rlRecipe.setVisibleOrInvisible(true)
                                    rlFilter.setVisibleOrInvisible(false)
                                    clProgressBar.setVisibleOrInvisible(false)
                                    clCustomProgressBar.setVisibleOrInvisible(false)
                                    clCategory.visibility = View.GONE
                                    // The top bar and the gesture mask are never both visible.
                                    rlTopBar.visibility = if (vGestureMask.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                                    tvPreset.setTextColor(Color.parseColor("#EEA135"))
                                    tvFilter.setTextColor(Color.WHITE)
                                    ivPreset.setImageResource(2131233800)
                                    ivFilter.setImageResource(2131233740)

                                    // The "Mine" category shows the recipe list in place of the
                                    // preset list.
                                    rlPreset.visibility = if (currentState.presetPanelState.category == "Mine") View.GONE else View.VISIBLE
                                    rlRecipe.visibility = if (currentState.presetPanelState.category == "Mine") View.VISIBLE else View.GONE

                                    // Nothing selected when neither a preset nor a recipe is chosen
                                    ivNone.isSelected = currentState.presetPanelState.selectedPresetId == -1 && currentState.presetPanelState.selectedRecipeId == -1

                                    // Shutter
                                    if (currentState.presetPanelState.isLoading) {
                                        ivShootCamera.visibility = View.GONE
                                        vLiveLoadingBtn.visibility = View.VISIBLE
                                        vLiveLoadingBtn.startLoading()
                                    } else {
                                        ivShootCamera.visibility = View.VISIBLE
                                        vLiveLoadingBtn.visibility = View.GONE
                                        vLiveLoadingBtn.stopLoading()
                                    }

                                    // Shutter Style
                                    if (CameraSettings.isShutterStyleEnabled() && !currentState.presetPanelState.isLoading) {
                                        ivShutterStyle.visibility = View.VISIBLE
                                        ivShutterStyle.setImageResource(2131233679)
                                    } else {
                                        ivShutterStyle.visibility = View.GONE
                                    }

                                    val lastPresetChangeStamp = presetPanel.lastPresetStamp
                                    // Expansion is triggered by a change of stamp. It also needs a
                                    // non-zero offset, unlocked touch and a panel not yet marked
                                    // visible.
                                    if (presetPanel.dragOffset != lastPresetChangeStamp) {
                                        if (presetPanel.dragOffset != 0 && !presetPanel.isTouchLocked && !presetPanel.isPanelVisible) {
                                            // The panel is marked visible before the height check,
                                            // so a panel already at full height is not re-expanded
                                            // either.
                                            presetPanel.isPanelVisible = true
                                            if (rlContainer.height != expandedHeight) {
                                                // The height animates from its current value to
                                                // expandedHeight over 200 ms. The top bar is shown
                                                // and the mask hidden before it starts.
                                                val animator =
                                                    ValueAnimator.ofInt(
                                                        rlContainer.height,
                                                        expandedHeight
                                                    )
                                                presetPanel.isAnimating = true
                                                animator.setDuration(200)
                                                rlTopBar.visibility = View.VISIBLE
                                                vGestureMask.visibility = View.GONE
                                                presetPanel.resetTopMargins()
                                                animator.addUpdateListener(
                                                    PresetPanelAnimListener(
                                                        expandedHeight,
                                                        0,
                                                        this@apply,
                                                        presetPanel
                                                    )
                                                )
                                                animator.start()
                                            }
                                        }
                                        // Storing the stamp stops the same stamp from triggering
                                        // again on later emissions.
                                        presetPanel.dragOffset = lastPresetChangeStamp
                                    }
                                }
                            } else if (filterPanelState.copy && currentState.isSupportFilterTab) {
                                // --- FILTER PANEL ---
                                presetPanel.binding?.apply {
                                    rlPreset.setVisibleOrInvisible(false)
                                    rlRecipe.setVisibleOrInvisible(false)
                                    rlFilter.setVisibleOrInvisible(true)
                                    clProgressBar.setVisibleOrInvisible(false)
                                    clCustomProgressBar.setVisibleOrInvisible(false)
                                    // The category row and the gesture mask are never both
                                    // visible.
                                    clCategory.visibility =
                                        if (vGestureMask.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                                    rlTopBar.visibility = View.GONE
                                    tvFilter.setTextColor(Color.parseColor("#EEA135"))
                                    tvPreset.setTextColor(Color.WHITE)
                                    ivPreset.setImageResource(2131233799)
                                    ivFilter.setImageResource(2131233741)

                                    val filterPanelState = currentState.filterPanelState
                                    presetPanel.binding?.apply {
                                        val filterBChanges = filterPanelState.tab
                                        val filterDChanges = filterPanelState.selectedFilterId
                                        // Tabs 0 to 3 each show one list. Any other value leaves
                                        // the list visibilities as they were.
                                        when (filterBChanges) {
                                            0 -> {
                                                rvFilterCollect.visibility = View.VISIBLE
                                                rvFilterCustom.visibility = View.GONE
                                                llLut.visibility = View.GONE
                                                rvFilter.visibility = View.GONE
                                                val collectAdapter = presetPanel.filterCollectAdapter
                                                // The empty tip shows when the collect adapter is
                                                // absent or its d() returns 0.
                                                rlNoCollectTip.visibility =
                                                    if (collectAdapter != null && collectAdapter.d() != 0) View.GONE else View.VISIBLE
                                                ivFilterNone.isSelected = filterDChanges == -1
                                            }

                                            1 -> {
                                                rvFilterCollect.visibility = View.GONE
                                                rvFilterCustom.visibility = View.VISIBLE
                                                llLut.visibility = View.GONE
                                                rvFilter.visibility = View.GONE
                                                rlNoCollectTip.visibility = View.GONE
                                                // On tab 1, "nothing selected" is judged by the
                                                // custom name, not by the filter id.
                                                ivFilterNone.isSelected =
                                                    filterPanelState.customName == "None"
                                            }

                                            2 -> {
                                                rvFilterCollect.visibility = View.GONE
                                                rvFilterCustom.visibility = View.GONE
                                                llLut.visibility = View.VISIBLE
                                                rvFilter.visibility = View.GONE
                                                rlNoCollectTip.visibility = View.GONE
                                                ivFilterNone.isSelected = filterDChanges == -1
                                            }

                                            3 -> {
                                                rvFilterCollect.visibility = View.GONE
                                                rvFilterCustom.visibility = View.GONE
                                                llLut.visibility = View.GONE
                                                rvFilter.visibility = View.VISIBLE
                                                rlNoCollectTip.visibility = View.GONE
                                                ivFilterNone.isSelected = filterDChanges == -1
                                            }
                                        }

                                        // Sharpen shows its raw progress. Other custom values are
                                        // centred on 50 and doubled, so 75 shows 50 and 20 shows
                                        // -60.
                                        val filterCValue = if (presetPanel.uiState.filterPanelState.customName == "Sharpen") presetPanel.uiState.filterPanelState.customProgress else (presetPanel.uiState.filterPanelState.customProgress - 50) * 2
                                        // The filter bar needs a selected filter and any tab but
                                        // 1. The custom bar needs tab 1 and a name other than
                                        // "None".
                                        clProgressBar.visibility = if (filterPanelState.selectedFilterId != -1 && filterPanelState.tab != 1) View.VISIBLE else View.GONE
                                        seekBarProgress.progress = filterPanelState.progress
                                        tvProgressValue.text = filterPanelState.progress.toString()
                                        clCustomProgressBar.visibility = if (filterPanelState.customName != "None" && filterPanelState.tab == 1) View.VISIBLE else View.GONE
                                        seekBarCustomProgress.progress = filterPanelState.customProgress
                                        tvCustomProgressValue.text = filterCValue.toString()

                                        // Exactly one shoot button is visible for modes 0 to 2.
                                        // Any other mode hides all three.
                                        val shootBtnMap = mapOf(
                                            0 to ivShootCamera,
                                            1 to ivShootVideo,
                                            2 to vContinuousShoot
                                        )
                                        shootBtnMap.forEach { (k, v) ->
                                            v.visibility = if (k == filterPanelState.shootMode) View.VISIBLE else View.GONE
                                        }

                                        // This must run after the shoot-button loop above, since
                                        // it overrides ivShootCamera's visibility in photo mode
                                        // when live is on.
                                        if (filterPanelState.shootMode == 0 && filterPanelState.liveEnabled) {
                                            if (filterPanelState.isLoading) {
                                                ivShootCamera.visibility = View.GONE
                                                vLiveLoadingBtn.visibility = View.VISIBLE
                                                vLiveLoadingBtn.startLoading()
                                            } else {
                                                ivShootCamera.visibility = View.VISIBLE
                                                vLiveLoadingBtn.visibility = View.GONE
                                                vLiveLoadingBtn.stopLoading()
                                            }
                                        }

                                        // The VIP tip is updated only in mode 2. In other modes it
                                        // keeps its last visibility.
                                        if (filterPanelState.shootMode == 2) {
                                            tvVipTip.visibility = if (filterPanelState.isVip) View.GONE else View.VISIBLE
                                        }

                                        val isContinuous = filterPanelState.shootMode == 2
                                        val isVideo = filterPanelState.shootMode == 1
                                        // In continuous mode the shutter style needs VIP. In the
                                        // other modes it needs the setting to be on and no loading
                                        // in progress.
                                        val shutterStyleVisible = if (isContinuous && filterPanelState.isVip && filterPanelState.shutterStyleEnabled) {
                                            View.VISIBLE
                                        } else if (!isContinuous && filterPanelState.shutterStyleEnabled && !filterPanelState.isLoading) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }
                                        ivShutterStyle.visibility = shutterStyleVisible
                                        if (ivShutterStyle.visibility == View.VISIBLE) {
                                            ivShutterStyle.setImageResource(
                                                if (isContinuous || !isVideo) {
                                                    2131233679
                                                } else {
                                                    2131233680
                                                }
                                            )
                                        }
                                    }

                                    val newFilterRequestFlag = presetPanel.lastFilterStamp
                                    // This expands the panel under the same conditions as the
                                    // preset branch, but it shows the category row instead of the
                                    // top bar.
                                    if (presetPanel.dragOffset != newFilterRequestFlag && presetPanel.dragOffset != 0 && !presetPanel.isTouchLocked && !presetPanel.isPanelVisible) {
                                        presetPanel.isPanelVisible = true
                                        if (rlContainer.height != expandedHeight) {
                                            val animator =
                                                ValueAnimator.ofInt(
                                                    rlContainer.height,
                                                    expandedHeight
                                                )
                                            presetPanel.isAnimating = true
                                            animator.setDuration(200)
                                            clCategory.visibility = View.VISIBLE
                                            vGestureMask.visibility = View.GONE
                                            presetPanel.resetTopMargins()
                                            animator.addUpdateListener(
                                                PanelExpandAnimatorListener(
                                                    this@apply,
                                                    expandedHeight,
                                                    presetPanel,
                                                    1
                                                )
                                            )
                                            animator.start()
                                        }
                                    } else if (presetPanel.initialOffset != -2 && presetPanel.uiState.filterPanelState.categoryIndex == -2) {
                                        presetPanel.animatePanelHeight(
                                            CameraTaskRunnable(1),
                                            DepthAnalysisCacheTask(1),
                                            ConfigSyncTask(1)
                                        )
                                    }
                                    // This compares against the stamp before it is stored on the
                                    // next lines. Swapping the order would stop the post from ever
                                    // running.
                                    if (presetPanel.dragOffset != newFilterRequestFlag) {
                                        MainThread.post(TaskRunnable6(11, presetPanel, this@apply))
                                    }
                                    presetPanel.initialOffset =
                                        presetPanel.uiState.filterPanelState.categoryIndex
                                    presetPanel.dragOffset = newFilterRequestFlag
                                    presetPanel.updateFilterList()
                                }
                            }
                        }
                    }
                }

                is BraviNorPanelPresetViewState -> {
                    val newState = it
                    val presetPanel = owner.presetPanelState
                    presetPanel.presetViewState = newState
                    // The adapter is created lazily, so the list state can arrive before the panel
                    // view exists.
                    if (presetPanel.presetListAdapter == null) {
                        val callback = PresetListDiffCallback()
                        presetPanel.presetListAdapter = presetPanel.PresetListAdapter(callback)
                    }
                    // The adapter and panel state are updated even when no panel view exists yet.
                    presetPanel.presetListAdapter?.p(newState.presets)
                    presetPanel.binding?.let { b ->
                        val index = newState.presets.indexOfFirst { preset -> preset.getId() == presetPanel.uiState.presetPanelState.selectedPresetId }
                        // The span is applied only when the selected preset is found past the
                        // first position. Index 0 and not found (-1) are skipped.
                        if (index > 0) {
                            BraviNorPanel.applySpanSize(b.rvPreset, index)
                        }
                    }
                }

                is BraviNorPanelCategoryRecyclerViewState -> {
                    val newState = it
                    val presetPanel = owner.presetPanelState
                    if (presetPanel.groupAdapter == null) {
                        val callback = PresetGroupDiffCallback()
                        presetPanel.groupAdapter = presetPanel.GroupListAdapter(callback)
                    }
                    presetPanel.groupAdapter?.p(newState.groupList)
                }

                is BraviNorPanelRecipeViewState -> {
                    val newState = it
                    val presetPanel = owner.presetPanelState
                    if (presetPanel.recipeAdapter == null) {
                        val callback = RecipeDiffCallback()
                        presetPanel.recipeAdapter = presetPanel.RecipeListAdapter(callback)
                    }
                    presetPanel.recipeAdapter?.p(newState.recipes)
                }

                is CameraSaveRecipeDialogViewState -> {
                    val newState = it
                    val holder = owner.cameraStateHelper
                    val rootView = owner.binding.flContainer
                    // The state is stored before inflation, so the text field below starts from
                    // this emission's recipe name.
                    holder.state = newState
                    if (newState.show) {
                        // The dialog is inflated only once while it stays shown. Later shown
                        // states do not refresh the text field.
                        if (holder.binding == null) {
                            val inflater = LayoutInflater.from(rootView.context)
                            val newBinding =
                                PageCameraRecipeNameInputBinding.inflate(inflater, rootView, true)
                            holder.binding = newBinding
                            holder.binding?.apply {
                                // The text is set before the watcher is added, so the initial fill
                                // does not reach RecipeNameWatcher.
                                et.setText(holder.state.recipeName)
                                btnCancel.setOnClickListener(ClickRouter(holder, 27))
                                btnOk.setOnClickListener(ClickDispatcher(holder, 22))
                                et.addTextChangedListener(RecipeNameWatcher(holder))
                                // The task is posted to the field's queue, so it runs after this
                                // inflate-and-setup pass has finished.
                                et.post(RecipeTaskRunnable(this, 0, holder, rootView))
                            }
                        }
                    } else {
                        // Hiding removes the view and clears the binding. The next shown state
                        // then inflates it again with the current name.
                        holder.binding?.let { b ->
                            rootView.removeView(b.root)
                            holder.binding = null
                        }
                    }
                }
            }
        }
        // The array is stored only after every changed slot has been handled, so the next emission
        // is compared against it. If handling throws, the old array stays, and those slots count
        // as changed again next time.
        owner.pendingTasks = value
    }
}
