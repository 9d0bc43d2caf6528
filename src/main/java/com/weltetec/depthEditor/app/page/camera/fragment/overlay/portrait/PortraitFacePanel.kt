/*
 * Shows, hides and redraws the portrait beauty panel from each PCameraFaceViewState. On the first
 * visible state, render inflates the layout and wires the list, seek bar and buttons once; every
 * later visible state only refreshes the rows, tab buttons and slider. A hidden state slides the
 * panel down and drops the binding, so the next show wires everything again. Input leaves as
 * CameraAction dispatches on viewModel, and BeautyScrollListener, PortraitPanelCallback and
 * PortraitSeekListener read this panel's fields. viewModel must therefore be set before the panel
 * is shown.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFeatureType
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.UserArgs
import com.weltetec.depthEditor.databinding.PageCameraPortraitFacePanelViewBinding
import app.context.ScreenUtil
import app.camera.ui.BeautyAdapter
import geometry2.setViewEnabled
import geometry2.setVisibleOrGone
import geometry2.setVisibleOrInvisible
import geometry2.updateSelected

class PortraitFacePanel {
    lateinit var viewModel: BeautyPaletteViewModel
    /**
     * Non-null only while the panel is attached; it is cleared when the slide-out finishes.
     */
    var binding: PageCameraPortraitFacePanelViewBinding? = null
    /**
     * Recreated on each inflation and read by BeautyScrollListener to find the visible range.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Created on the first show; reading it before then throws.
     */
    lateinit var beautyAdapter: BeautyAdapter
    /**
     * Holds the last state passed to render, which the callbacks and getTabStartPosition read.
     */
    var state = PCameraFaceViewState()
    /**
     * The distance in pixels the panel slides when shown or hidden.
     */
    private val panelHeight = ScreenUtil.dpToPx(221f)

    // Adapter position where the items of the given tab start
    fun getTabStartPosition(tab: CameraFeatureType): Int {
        // The preset count comes from FacePresetConfig, while the parameter lists come from the
        // last rendered state.
        val presetCount = FacePresetConfig.instance.presets?.size ?: 0
        // Each later tab adds the sizes of all earlier lists plus one more fixed row than the tab
        // before it. For example, 3 presets, 5 face, 4 shape and 6 facial params give PRESET 0,
        // FACE 5, SHAPE 11, FACIAL 16 and MAKEUP 23. These numbers must match the row order of
        // buildItems().
        return when (tab) {
            CameraFeatureType.PRESET -> 0
            CameraFeatureType.FACE -> 2 + presetCount
            CameraFeatureType.SHAPE -> 3 + (state.cameraFaceParamsList.size + presetCount)
            CameraFeatureType.FACIAL -> 4 + (state.cameraShapeParamsList.size + state.cameraFaceParamsList.size + presetCount)
            CameraFeatureType.MAKEUP -> 5 + (state.cameraFacialParamsList.size + state.cameraShapeParamsList.size + state.cameraFaceParamsList.size + presetCount)
        }
    }

    fun render(parentView: ConstraintLayout, renderUiState: PCameraFaceViewState) {
        val show = renderUiState.show
        this.state = renderUiState
        if (show) {
            // Runs for the first visible state after creation or after a finished hide; it
            // inflates and attaches to parentView.
            if (this.binding == null) {
                val inflate =
                    PageCameraPortraitFacePanelViewBinding.inflate(LayoutInflater.from(parentView.context), parentView, true)
                this.binding = inflate

                // Starts one panel height below and slides up over 300 ms. When it lands, the list
                // smooth-scrolls to the selected preset, if there is one.
                inflate.rlContainer.translationY = panelHeight.toFloat()
                inflate.rlContainer.animate().translationY(0f)
                    .setDuration(300).withEndAction {
                        // Skips the scroll if a finished hide has already cleared the binding.
                        val binding = this.binding ?: return@withEndAction
                        val selectIndex = beautyAdapter.currentList.indexOfFirst { it.preset?.isSelected == true }
                        if (selectIndex >= 0) {
                            binding.rvBeauty.smoothScrollToPosition(selectIndex)
                        }
                    }.start()

                layoutManager = LinearLayoutManager(parentView.context, RecyclerView.HORIZONTAL, false)
                val diffCallback = PortraitItemDiffCallback()
                inflate.rvBeauty.layoutManager = layoutManager
                beautyAdapter = BeautyAdapter(diffCallback)
                beautyAdapter.listener = PortraitPanelCallback(this)
                // With no item animator, submitList changes apply at once without change
                // animations.
                inflate.rvBeauty.itemAnimator = null
                inflate.rvBeauty.adapter = beautyAdapter
                inflate.rvBeauty.addOnScrollListener(BeautyScrollListener(this, inflate))
                // Posted so the jump happens after the list has laid out. It reads state at that
                // moment, so a newer tab is honoured.
                inflate.rvBeauty.post {
                    layoutManager?.scrollToPositionWithOffset(getTabStartPosition(state.tab), 0)
                }
                inflate.sbBeauty.setOnSeekBarChangeListener(PortraitSeekListener(this))

                inflate.btnNone.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.SelectedNoneAction)
                }

                inflate.btnReset.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.ResetAction)
                }

                inflate.btnPreset.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.ChangeTabAction(CameraFeatureType.PRESET))
                }
                inflate.btnFace.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.ChangeTabAction(CameraFeatureType.FACE))
                }
                inflate.btnShape.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.ChangeTabAction(CameraFeatureType.SHAPE))
                }
                inflate.btnFacial.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.ChangeTabAction(CameraFeatureType.FACIAL))
                }
                inflate.btnMakeup.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.ChangeTabAction(CameraFeatureType.MAKEUP))
                }

                inflate.btnBack.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.ExitAction)
                }
                inflate.ivShootCamera.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.DefaultAction)
                }
                inflate.rlResultThumbnail.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.ExitAction)
                }
                inflate.rlPalette.setOnClickListener {
                    viewModel.dispatchCameraAction(CameraAction.TogglePaletteAction)
                }
                // Holding the contrast button sends ContractParamAction(true), and releasing or
                // cancelling sends false. Returning true consumes every touch event, so the button
                // gets no click of its own.
                inflate.btnContrast.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> viewModel.dispatchCameraAction(
                            CameraAction.ContractParamAction(
                                true
                            )
                        )

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> viewModel.dispatchCameraAction(
                            CameraAction.ContractParamAction(
                                false
                            )
                        )
                    }
                    true
                }
                inflate.flTop.setOnClickListener(
                    EmptyClickListener()
                )
            }

            // Reached on every visible state, including the first.
            val binding = this.binding ?: return
            // A slide-out still running is dropped, so its end action does not remove this view.
            binding.root.animate().cancel()
            binding.root.translationY = 0f
            beautyAdapter.run {
                // Gives the adapter the whole state alongside the new rows.
                model = renderUiState
                submitList(renderUiState.buildItems())
            }

            binding.btnPreset.isSelected = renderUiState.tab == CameraFeatureType.PRESET
            binding.btnFace.isSelected = renderUiState.tab == CameraFeatureType.FACE
            binding.btnShape.isSelected = renderUiState.tab == CameraFeatureType.SHAPE
            binding.btnFacial.isSelected = renderUiState.tab == CameraFeatureType.FACIAL
            binding.btnMakeup.isSelected = renderUiState.tab == CameraFeatureType.MAKEUP

            // 锁定标签滚动到可视区域
            val selectedTab = when (renderUiState.tab) {
                CameraFeatureType.PRESET -> binding.btnPreset
                CameraFeatureType.FACE -> binding.btnFace
                CameraFeatureType.SHAPE -> binding.btnShape
                CameraFeatureType.FACIAL -> binding.btnFacial
                CameraFeatureType.MAKEUP -> binding.btnMakeup
            }
            // Posted so the button's width and height are measured before a scrolling parent is
            // asked to bring it into view.
            selectedTab.post {
                selectedTab.requestRectangleOnScreen(Rect(0, 0, selectedTab.width, selectedTab.height))
            }
            binding.btnContrast.setVisibleOrInvisible(renderUiState.isShowCompareIcon)
            // Reset is enabled whenever the face args differ from UserArgs.DEFAULT or a makeup
            // recipe is selected.
            binding.btnReset.setViewEnabled(
                !(renderUiState.currentFaceArgs == UserArgs.DEFAULT && renderUiState.selectedMakeupRecipeId == null)
            )
            binding.btnNone.updateSelected(renderUiState.isDefault())
            binding.run {
                // The number and the seek bar show on the makeup tab only when a recipe is
                // selected, and on other tabs only when selectedParamId is not -1. Note that &&
                // binds tighter than ||.
                tvBeautyNumber.setVisibleOrInvisible(
                    renderUiState.tab == CameraFeatureType.MAKEUP && renderUiState.selectedMakeupRecipeId != null || renderUiState.tab != CameraFeatureType.MAKEUP && renderUiState.selectedParamId != -1
                )
                sbBeauty.setVisibleOrInvisible(
                    renderUiState.tab == CameraFeatureType.MAKEUP && renderUiState.selectedMakeupRecipeId != null || renderUiState.tab != CameraFeatureType.MAKEUP && renderUiState.selectedParamId != -1
                )
                if (renderUiState.tab == CameraFeatureType.MAKEUP && renderUiState.selectedMakeupRecipeId != null) {
                    tvBeautyNumber.text = renderUiState.makeupIntensity.toString()
                    // Makeup intensity goes to the bar unchanged, with 0 as the second argument.
                    sbBeauty.updateProgress(renderUiState.makeupIntensity, 0, false)
                } else {
                    val selectedParamId = renderUiState.selectedParamId
                    tvBeautyNumber.text =
                        renderUiState.getParamDisplayValue(selectedParamId).toString()

                    // Map the parameter range [min, 100] onto the seek bar range [0, 100]
                    val minValue = PCameraFaceViewState.defaultParamValue(selectedParamId)
                    // The second argument is where parameter value 0 falls on the bar. For
                    // example, minValue -100 and display value 0 give 100*100/200 = 50 for both;
                    // with minValue 0, both map unchanged.
                    sbBeauty.updateProgress(
                        (renderUiState.getParamDisplayValue(selectedParamId) - minValue) * 100 / (100 - minValue),
                        (0 - minValue) * 100 / (100 - minValue),
                        false
                    )
                }
            }

            // The shutter style icon is removed from layout while live recording runs.
            binding.ivShutterStyle.setVisibleOrGone(renderUiState.isShowShutterStyle && !renderUiState.isRecordingLive)
        } else {
            // Already hidden, so there is nothing to animate.
            val binding = this.binding ?: return
            // Slides down by the panel height over 300 ms, then detaches the view and clears
            // binding so the next visible state inflates afresh. A show that arrives first cancels
            // this animation in the branch above.
            binding.root.animate().translationY(panelHeight.toFloat())
                .setDuration(300).withEndAction {
                    parentView.removeView(binding.root)
                    this.binding = null
                }.start()
        }
    }
}
