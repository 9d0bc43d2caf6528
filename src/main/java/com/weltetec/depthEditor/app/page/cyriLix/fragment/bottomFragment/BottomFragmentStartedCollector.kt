/*
 * Keeps the bottom toolbar in step with the view model's bottom bar state while the fragment is at
 * least STARTED. Every emitted state first resets both tab buttons, hides every tab panel and
 * rebuilds the tab strip, then one branch chosen by the current tab turns on and fills that tab's
 * panel. The NONE tab instead animates the second panel away, and the isPanelHiding flag on the
 * fragment keeps a hide from starting twice. After any branch, a DispatchRunnable is posted to the
 * root view.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelAnimListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetCategoryBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import app.cyrilix.state.BeautyOpTab
import app.cyrilix.state.BottomTab
import app.cyrilix.state.BottomViewState
import app.cyrilix.state.ElvoLiaTab
import app.cyrilix.state.SolvoVexTab
import dispatch.DispatchRunnable
import geometry.GeometryUtils
import geometry2.setVisibleOrGone
import geometry2.setVisibleOrInvisible
import geometry2.updateSelected
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ties the state collection to the fragment's lifecycle instead of its view, so nothing is
 * collected while the fragment is stopped.
 */
class BottomFragmentStartedCollector(private val fragment: CyriLixBottomFragment) {

    /**
     * repeatOnLifecycle starts the block at STARTED, cancels it below STARTED and starts it again
     * on the next start, so a fresh collector is built for every restart and this call suspends
     * until the lifecycle is destroyed.
     */
    suspend fun collect(): Unit = fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        BottomFragmentFlowCollector(fragment).collect()
    }

    /**
     * Does the rendering; it holds no state of its own, so every emission reads the fragment's
     * binding, adapters and flags again.
     */
    class BottomFragmentFlowCollector(private val fragment: CyriLixBottomFragment) {

        suspend fun collect() {
            // emit runs for each state value, and does all view work inside it, so each value is
            // drawn in full rather than as a diff.
            fragment.viewModel.bottomBarState.collect(object : FlowCollector<BottomViewState> {
                override suspend fun emit(value: BottomViewState) {
                    // Reset step: clBeauty is made GONE and leaves the layout, while the other
                    // panels become INVISIBLE and keep their space; nothing happens here if the
                    // binding is null.
                    fragment.binding?.run {
                        flColor.updateSelected(false)
                        flBeauty.updateSelected(false)
                        clColor.setVisibleOrInvisible(false)
                        clBeauty.setVisibleOrGone(false)
                        clSolvoVex.setVisibleOrInvisible(false)
                        llAiOptimized.setVisibleOrInvisible(false)
                        clElvoLia.setVisibleOrInvisible(false)
                        // The tab strip is rebuilt on every emission, and only tabs whose type
                        // equals currentTab get selected = true.
                        fragment.tabAdapter?.submitList(fragment.tabItems.map { tabBean ->
                            CyriLixTabBean(
                                tabType = tabBean.tabType,
                                iconRes = tabBean.iconRes,
                                strRes = tabBean.strRes,
                                selected = value.currentTab == tabBean.tabType
                            )
                        })
                    }
                    // The branches below run after the reset, so each one only turns on its own
                    // views.
                    val currentTab = value.currentTab
                    if (currentTab == BottomTab.SMART) {
                        // 处理智能修图变化
                        val binding = fragment.binding
                        if (binding != null) {
                            // Each tab branch calls hideSecondPanel before showing its panel.
                            fragment.hideSecondPanel()
                            if (fragment.binding != null) {
                                fragment.binding?.run {
                                    clSolvoVex.setVisibleOrInvisible(true)

                                    // 1. aiOptimized 状态变化 - 影响按钮可见性和选中状态
                                    llAiOptimized.setVisibleOrInvisible(!fragment.legacyNotchFlag.value)
                                    // The AI button is shown only when legacyNotchFlag is false,
                                    // but its selected state is still updated either way.
                                    llAiOptimized.updateSelected(value.solvoVexState.aiOptimized)

                                    // 2. tab 状态变化 - 影响滑块可见性
                                    svSolvoVex.setVisibleOrInvisible(value.solvoVexState.tab != SolvoVexTab.NONE)

                                    // 3. 各个分类按钮选中状态变化
                                    rlBright.updateSelected(value.solvoVexState.tab == SolvoVexTab.COLOR_CLEAR)
                                    // Exactly one of the three category buttons is selected for a
                                    // non-NONE tab, and none for NONE.
                                    rlBacklight.updateSelected(value.solvoVexState.tab == SolvoVexTab.BACKLIGHT)
                                    rlSoften.updateSelected(value.solvoVexState.tab == SolvoVexTab.EDGE_SOFT)

                                    // 4. 滑块数值变化
                                    tvSolvoVexValue.setVisibleOrInvisible(value.solvoVexState.tab != SolvoVexTab.NONE)
                                    // The slider and its label take the same opValue, so both move
                                    // together.
                                    svSolvoVex.setValue(value.solvoVexState.opValue)
                                    // The label truncates toward zero, e.g. an opValue of 42.7
                                    // shows "42".
                                    tvSolvoVexValue.text = value.solvoVexState.opValue.toInt().toString()
                                }
                            }
                        }
                    } else if (currentTab == BottomTab.BEAUTY) {
                        // 处理美颜功能变化
                        val binding = fragment.binding
                        if (binding != null) {
                            // Selects the beauty tab button again after the reset, and writes only
                            // if it is not already selected.
                            if (!binding.flBeauty.isSelected) {
                                binding.flBeauty.isSelected = true
                            }
                            fragment.hideSecondPanel()
                            fragment.binding?.run {
                                if (clBeauty.isVisible.not()) {
                                    clBeauty.isVisible = true
                                }
                                // Any nonzero mode counts as an active beauty mode; mode 0 hides
                                // the beauty controls below.
                                val showBeautyOp = when {
                                    value.beautyState.mode != 0 -> true
                                    else -> false
                                }
                                // clBeautyOp switches between VISIBLE and INVISIBLE, never GONE,
                                // and each write happens only when the visibility would change.
                                if (clBeautyOp.isVisible.not() && showBeautyOp) {
                                    clBeautyOp.isVisible = true
                                } else if (clBeautyOp.visibility != View.INVISIBLE && !showBeautyOp) {
                                    clBeautyOp.visibility = View.INVISIBLE
                                }

                                // 1. 美颜强度滑块
                                tvBeautyValue.text = value.beautyState.opValue.toInt().toString()
                                svBeauty.setValue(value.beautyState.opValue)

                                // 2. 美颜模式变化
                                if (value.beautyState.mode != 0) {
                                    // Maps each of the four BeautyOpTab values to the matching
                                    // preset type for the preset list.
                                    val selectType = when (value.beautyState.opTab) {
                                        BeautyOpTab.LUT -> PortraitPresetEditor.PresetType.LUT
                                        BeautyOpTab.MAKEUP -> PortraitPresetEditor.PresetType.MAKEUP
                                        BeautyOpTab.SHAPE -> PortraitPresetEditor.PresetType.SHAPE
                                        BeautyOpTab.SKIN -> PortraitPresetEditor.PresetType.SKIN
                                    }
                                    // The preset list is rebuilt only for a nonzero mode; with
                                    // mode 0 the list keeps its previous items.
                                    fragment.presetAdapter.submitList(fragment.presetItems.map {
                                        PortraitPresetCategoryBean(
                                            tabId = it.tabId,
                                            imageRes = it.imageRes,
                                            texRes = it.texRes,
                                            selected = selectType == it.tabId
                                        )
                                    })
                                }

                                // 3. 美颜Tab选中状态变化
                                llTab.setVisibleOrInvisible(value.beautyState.mode != 0)
                                // Exactly one of the four op tab buttons follows opTab, even while
                                // llTab is hidden for mode 0.
                                clSkin.updateSelected(value.beautyState.opTab == BeautyOpTab.SKIN)
                                clShape.updateSelected(value.beautyState.opTab == BeautyOpTab.SHAPE)
                                clMakeup.updateSelected(value.beautyState.opTab == BeautyOpTab.MAKEUP)
                                clTune.updateSelected(value.beautyState.opTab == BeautyOpTab.LUT)

                                // 4. 美颜分类选中效果变化
                                fragment.categoryAdapter?.setSelectedCategory(fragment.viewModel.selectedCategory)

                                // 5. 无效果选中状态
                                ivNone.isSelected = fragment.viewModel.editState.tuneModel2.tuneBeautyModel.beautyPresetModel.mode == 0

                                // 6. 分类栏可见性
                                llCategoryBar.setVisibleOrInvisible(true)
                            }
                        }
                    } else if (currentTab == BottomTab.ADJUST) {
                        // 处理色彩调整变化
                        val binding = fragment.binding
                        if (binding != null) {
                            // Selects the colour tab button again after the reset, writing only
                            // when needed.
                            if (!binding.flColor.isSelected) {
                                binding.flColor.isSelected = true
                            }
                            fragment.hideSecondPanel()
                            fragment.binding?.run {
                                if (clColor.isVisible.not()) {
                                    clColor.isVisible = true
                                }
                                // The white balance panel gets the raw temp and tint; only the
                                // text labels below use the scaled offsets.
                                wbPanel.setValues(value.colorState.temp, value.colorState.tint)
                                // Exposure goes through normalizeDouble over 25..75, is flipped
                                // with 1 minus it, and is passed through lerpDouble over the same
                                // bounds before the bar is set.
                                barExposure.setValue(
                                    GeometryUtils.lerpDouble(
                                        1f - GeometryUtils.normalizeDouble(value.colorState.exposure, 25.0, 75.0),
                                        25.0,
                                        75.0
                                    )
                                )
                                // Contrast goes through the same flip as exposure, so both bars
                                // are driven the same way.
                                barContrast.setValue(
                                    GeometryUtils.lerpDouble(
                                        1f - GeometryUtils.normalizeDouble(value.colorState.contrast, 25.0, 75.0),
                                        25.0,
                                        75.0
                                    )
                                )
                                // The temperature offset is (temp - 50) * 2, truncated and clamped
                                // to -50..50, e.g. temp 60 gives 20 and temp 80 gives 60, clamped
                                // to 50.
                                val temp = GeometryUtils.clampInt(((value.colorState.temp - 50) * 2).toInt(), -50, 50)
                                // Tint uses the same scaling as temperature but is not clamped,
                                // e.g. tint 40 gives -20.
                                val tint = ((value.colorState.tint - 50) * 2).toInt()
                                // Shows contrast as an offset from 50, scaled by 2, e.g. contrast
                                // 75 shows 50 and contrast 30 shows -40.
                                tvContract.text =
                                    fragment.contrastLabel.value + " " + ((value.colorState.contrast - 50) * 2).toInt()
                                tvExposure.text =
                                    fragment.exposureLabel.value + " " + ((value.colorState.exposure - 50) * 2).toInt()
                                // The clamped temperature offset is normalized over -50..50 and
                                // passed to lerpIntRange with 3000..7200, and the result is shown
                                // with a "K" suffix.
                                tvTemp.text = fragment.tempLabel.value + " " + GeometryUtils.lerpIntRange(
                                    GeometryUtils.normalizeInt(temp, -50, 50),
                                    3000,
                                    7200
                                ) + "K"
                                tvTint.text = fragment.tintLabel.value + " " + tint
                                // Reset shows when either offset is nonzero after truncation, e.g.
                                // temp 50.3 gives 0.6, which truncates to 0, so it does not by
                                // itself show the reset.
                                val showReset = temp != 0 || tint != 0
                                // Like clBeautyOp, tvWbReset switches between VISIBLE and
                                // INVISIBLE and is written only on a change.
                                if (tvWbReset.visibility != View.VISIBLE && showReset) {
                                    tvWbReset.visibility = View.VISIBLE
                                } else if (tvWbReset.visibility != View.INVISIBLE && !showReset) {
                                    tvWbReset.visibility = View.INVISIBLE
                                }
                            }
                        }
                    } else if (currentTab == BottomTab.PRESET) {
                        // 处理魔法增强变化
                        val binding = fragment.binding
                        if (binding != null) {
                            fragment.hideSecondPanel()
                            fragment.binding?.run {
                                // The PRESET branch shows clElvoLia but reads llAiOptimized's
                                // selected state from solvoVexState, the same field the SMART
                                // branch uses.
                                clElvoLia.setVisibleOrInvisible(true)

                                // 1. AiOptimized状态变化 - 影响按钮可见性和选中状态
                                llAiOptimized.setVisibleOrInvisible(!fragment.legacyNotchFlag.value)
                                llAiOptimized.updateSelected(value.solvoVexState.aiOptimized)

                                // The ADJUST and BEAUTY values each select one button; NONE
                                // selects neither.
                                rlMagicBright.updateSelected(value.elvoLiaState.tab == ElvoLiaTab.ADJUST)
                                rlMagicSoften.updateSelected(value.elvoLiaState.tab == ElvoLiaTab.BEAUTY)

                                svElvoLia.setVisibleOrInvisible(value.elvoLiaState.tab != ElvoLiaTab.NONE)
                                tvElvoLia.setVisibleOrInvisible(value.elvoLiaState.tab != ElvoLiaTab.NONE)
                                tvElvoLia.text = value.elvoLiaState.opValue.toInt().toString()
                                // The value is converted with toFloat before it reaches the
                                // slider, and the label truncates the same opValue to an integer.
                                svElvoLia.setValue(value.elvoLiaState.opValue.toFloat())
                            }
                        }
                    } else if (currentTab == BottomTab.NONE) {
                        // 隐藏二级面板
                        val binding = fragment.binding
                        // The hide starts only while the second panel is visible and no hide is
                        // running; this branch sets isPanelHiding but never clears it.
                        if (binding != null && binding.clSecondPanel.isVisible && !fragment.isPanelHiding) {
                            // The height is read before the animation starts and passed to the
                            // update listener together with the constant 1.
                            val currentHeight = binding.clSecondPanel.height
                            fragment.isPanelHiding = true

                            // The animator runs from 0 to 1 over 200 ms, and its listeners turn
                            // that fraction into the hide.
                            val animator = ValueAnimator.ofFloat(0f, 1f)
                            animator.duration = 200

                            animator.addUpdateListener(
                                PresetPanelAnimListener(currentHeight, 1, binding, fragment)
                            )

                            // 动画监听器
                            animator.addListener(
                                PanelHideAnimatorListener(fragment, binding)
                            )
                            // start must come after both listeners are added, or the first frames
                            // and the end callback would be missed.
                            animator.start()
                        }
                    }
                    // Posted after every emission, whichever branch ran, so it runs on the UI
                    // thread after emit returns; it is skipped when the binding is null.
                    fragment.binding?.root?.post(DispatchRunnable(fragment, 22))
                }
            })
        }
    }
}
