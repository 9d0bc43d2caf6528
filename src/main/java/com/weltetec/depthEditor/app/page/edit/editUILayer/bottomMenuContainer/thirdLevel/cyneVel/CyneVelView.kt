/*
 * Builds and drives the overlay adjustment panel. It inflates the layout once, labels and iconises
 * three tabs, sends every click to onClick, and sets up the rule as the intensity slider through
 * CyneVelRuleCallback. handleEvent redraws the panel from the state's model: the background switch
 * selection, the opacity tab value and ring, the rule's range, value and start mark, and the
 * choice between title and reset button. Each button edit is bracketed by saveSnapshot and
 * commitSnapshot followed by a preview refresh. Cancel reverts and done commits the op stack
 * opened in CyneVelState.show2, and both then hide the state.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuCyneVelAdjustBinding
import app.edit.opHistory.OpManager2
import app.mode.BaseDrateTecView
import app.beauty.presets.OverlayCache
import app.page.panel.PanelState
import util.DensityUtils

class CyneVelView : BaseDrateTecView<CyneVelState>() {
    /**
     * Null until createView inflates the layout and again after attachTo.
     */
    var binding: PageEditThirdLevelMenuCyneVelAdjustBinding? = null
    
    /**
     * Removes the inflated root from the container and drops the binding, so the next createView
     * inflates the layout anew. It does nothing when the layout is not inflated, and container
     * must be non-null otherwise.
     */
    override fun attachTo(container: ViewGroup?) {
        if (binding == null) return
        val it = binding!!
        container!!.removeView(it.root)
        binding = null
    }
    override fun createView(container: FrameLayout?): View {
        // Reuses the existing root when the layout is already inflated. Otherwise it inflates with
        // attachToRoot true, which adds the root to the container.
        return binding?.root ?: run {
            binding = PageEditThirdLevelMenuCyneVelAdjustBinding.inflate(
                LayoutInflater.from(container!!.context), container, true
            )
            binding!!.run {
                tabOpacity.tvName.setText(R.string.edit_tab_overlay_opacity)
                Glide.with(tabOpacity.ivParamIcon).load("file:///android_asset/lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp").into(tabOpacity.ivParamIcon)
                tabHorFlip.tvName.setText(R.string.sticker_menu_flip)
                Glide.with(tabHorFlip.ivParamIcon).load("file:///android_asset/lens/secondLevelMenuTabIcon/edit_tune_icon_horizon.webp").into(tabHorFlip.ivParamIcon)
                tabVerFlip.tvName.setText(R.string.sticker_menu_vertical_flip)
                Glide.with(tabVerFlip.ivParamIcon).load("file:///android_asset/lens/secondLevelMenuTabIcon/edit_tune_icon_vertically.webp").into(tabVerFlip.ivParamIcon)
                btnBgSwitch.setOnClickListener { onClick(it) }
                tabOpacity.root.setOnClickListener { onClick(it) }
                tabHorFlip.root.setOnClickListener { onClick(it) }
                tabVerFlip.root.setOnClickListener { onClick(it) }
                btnReset.setOnClickListener { onClick(it) }
                ivCancel.setOnClickListener { onClick(it) }
                ivDone.setOnClickListener { onClick(it) }
                ruleView.run {
                    setCursorLineHeight(DensityUtils.dp(22f))
                    setShortLineHeight(DensityUtils.dp(14f))
                    setScaleColor(Color.parseColor("#555555"))
                    setLongLineHeight(DensityUtils.dp(14f))
                    // Rule values count from 0, with a long tick every 10 values.
                    setLineValueBase(0)
                    setLongLineScaleInterval(10)
                    // The callback holds this view rather than a state, so it reads the current
                    // state on each event.
                    setCallback(CyneVelRuleCallback(this@CyneVelView))
                }
            }
            binding!!.root
        }
    }
    override fun handleEvent(event: Event?, state: CyneVelState) {
        // Nothing is drawn before inflation, and each section below is skipped when this view has
        // no state.
        val binding = binding ?: return
        
        this.state?.let {
            binding.btnBgSwitch?.setSelected(it.overlayModel.onlyBg)
        }
        this.state?.let { state ->
            binding.tabOpacity.let {
                it.tvName.setSelected(true)
                it.rlParam.setSelected(true)
                it.ivParamIcon.visibility = View.INVISIBLE
                it.tvProgress.visibility = View.VISIBLE
                it.tvProgress.setText(state.overlayModel.intensity.toString())
                it.circleProgress.setSweepAngelRatio(state.overlayModel.getOpacityAsProgress())
            }
        }
        this.state?.let { state ->
            binding.ruleView.let { rule ->
                rule.setVisibility(View.VISIBLE)
                // Limits the rule to 0 through 100, the same upper value that reset falls back to.
                rule.updateRange(2f, 0, 100)
                rule.setValue(state.overlayModel.intensity)
                rule.setDrawStartPoint(true)
                // Marks the overlay's cached opacity, or 100 when it is not cached, which is the
                // default that hasChanges and reset use.
                rule.setStartPointValue(OverlayCache.instance.getOverlay(state.overlayModel.overlayId)?.opacity ?: 100)
            }
        }
        this.state?.let { state ->
            binding.tvTitle?.visibility = if (!state.hasChanges()) View.VISIBLE else View.INVISIBLE
            binding.btnReset?.visibility = if (state.hasChanges()) View.VISIBLE else View.INVISIBLE
        }
    }
    override fun release() {
        binding?.let { 
            it.ruleView.stopScrolling()
        }
    }
    fun onClick(v: View?) {
        val state = state ?: return
        // Any rule scrolling is stopped before the click is handled.
        release()
        binding!!.run {
            when (v) {
                btnBgSwitch -> {
                    state.toggleOnlyBg()
                }
                // The opacity tab needs nothing beyond the release above.
                tabOpacity.root -> { }
                tabHorFlip.root -> {
                    state.saveSnapshot(R.string.edit_tab_flip_action)
                    // The finally block commits and refreshes even if the toggle throws, so no
                    // snapshot is left pending.
                    try {
                        state.overlayModel.flipH = !state.overlayModel.flipH
                    } finally {
                        state.commitSnapshot()
                        PanelState.refreshPreview()
                    }
                }
                tabVerFlip.root -> {
                    state.saveSnapshot(R.string.edit_tab_flip_v_action)
                    try {
                        state.overlayModel.flipV = !state.overlayModel.flipV
                    } finally {
                        state.commitSnapshot()
                        PanelState.refreshPreview()
                    }
                }
                btnReset -> {
                    state.saveSnapshot(R.string.edit_tab_reset_action)
                    // 100 stays as intensity when the overlay is not in the cache; the rest of the
                    // reset runs only when it is, and the snapshot is committed either way.
                    state.overlayModel.intensity = 100
                    OverlayCache.instance.getOverlay(state.overlayModel.overlayId)?.let {
                        try {
                            state.overlayModel.intensity = it.opacity
                            state.overlayModel.flipV = false
                            state.overlayModel.flipH = false
                            state.overlayModel.onlyBg = false
                            // Flips are cleared before this call, so getOverlayVertices returns,
                            // and may cache, the unflipped vertices. For example, with flipH true
                            // before reset, the cached default is returned instead of a flipped
                            // matrix.
                            state.overlayModel.overlayVertex = state.getOverlayVertices(state.overlayModel.overlayId)
                        } finally {
                            state.commitSnapshot()
                            PanelState.refreshPreview()
                        }
                    } ?: run {
                        state.commitSnapshot()
                        PanelState.refreshPreview()
                    }
                }
                ivCancel -> {
                    // Undoes every op in the stack pushed by show2, then leaves the mode.
                    state.modelProvider.get().opManager.let { it as OpManager2 }.revertStack()
                    state.hide()
                }
                // Commits the mode's op stack as a single entry under the overlay tune label
                // before leaving.
                ivDone -> {
                    (state.modelProvider.get().opManager as OpManager2).commitStack(R.string.edit_top_menu_tune_overlay, null, null)
                    state.hide()
                }
            }
        }
    }
}
