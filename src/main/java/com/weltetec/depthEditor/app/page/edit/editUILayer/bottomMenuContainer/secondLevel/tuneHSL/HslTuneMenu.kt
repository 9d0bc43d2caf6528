/*
 * Builds and refreshes the HSL tuning panel: a row of color tabs, three gradient sliders for hue,
 * saturation and lightness, a reset button, cancel and done buttons, and a region tab strip.
 * createView inflates the views once and wires the sliders to HslSeekCallback,
 * SaturationRuleListener and LightnessRuleListener and the buttons to onViewClick, which forwards
 * each tap to the TuneHslPage held in state. handleEvent copies the page's selection and HSL
 * arguments back into the views: region tabs, tab list, slider positions and labels, slider
 * gradients and the reset button's look. Sliders run from 0 to 100, and the midpoint 50 is shown
 * as 0.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import colors.ColorConverter
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.MineGroupCallback
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterListCallback
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneHslBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.page.panel.PanelState
import app.mode.BaseDrateTecView
import app.beauty.presets.TuneHSLConfigRepository
import app.context.ScreenUtil
import app.tune2.BaseTuneMenu
import app.tune2.TuneMenuView

class HslTuneMenu : BaseDrateTecView<PanelState>() {
    companion object {
        /**
         * Matches the tapped view by identity against the current binding. Returns at once when
         * state is null. Otherwise each tap first sends the page a touch-start signal and then
         * forwards reset, cancel, done or one of the four region tabs to the page.
         */
        fun onViewClick(self: HslTuneMenu, view: View) {
            val tunePage = self.state as TuneHslPage? ?: return
            tunePage.pageContext.canvasArea.previewGuard.touchStartListener.onTouchStart()

            val binding = self.binding!!
            if (view === binding.tvReset) {
                // Reset puts hue, lightness and saturation back to 50, which the labels show as 0,
                // all inside one edit. beginEdit opens it with the reset label, and the finally
                // block closes it with applyPendingEdit even when a step throws, such as the !!
                // when no color is selected.
                try {
                    tunePage.beginEdit(R.string.tune_hsl_default_color)
                    val paramKey = tunePage.selectedColorModel!!.paramKey
                    tunePage.applyHue(50f)
                    tunePage.applyLuminance(50f)
                    tunePage.applySaturation(50f)
                    PanelState.refreshPreview()
                } finally {
                    tunePage.applyPendingEdit()
                }
                tunePage.notifyHslChanged(15)
            } else if (view === binding.ivCancel) {
                // Cancel calls commitEdit and done calls commitRegionOp on the page.
                tunePage.commitEdit()
            } else if (view === binding.ivDone) {
                tunePage.commitRegionOp()
            } else if (view == binding.regionTabLayout.btnTabRegionAll) {
                // The all-regions tab syncs the mask selection before switching the region type;
                // each of the other three tabs calls its own page method.
                tunePage.syncMaskSelection()
                tunePage.setRegionType(0)
            } else if (view === binding.regionTabLayout.btnTabRegionFront) {
                tunePage.selectSubjectRegion()
            } else if (view === binding.regionTabLayout.btnTabRegionBack) {
                tunePage.selectBackRegion()
            } else if (view === binding.regionTabLayout.btnTabRegionSky) {
                tunePage.selectSkyRegion()
            }
        }
    }

    /**
     * Null until createView inflates, and null again after attachTo removes the views. handleEvent
     * returns early while it is null, but the slider listeners dereference it with !!.
     */
    var binding: PageEditSecondLevelMenuTuneHslBinding? = null
    lateinit var paramAdapter: HslParamAdapter
    lateinit var layoutManager: CenterLayoutManager
    /**
     * HSL of the selected picked color, filled in handleEvent. hslScratch is a copy in which one
     * component at a time is changed to build gradient stops.
     */
    var hsl = FloatArray(3)
    var hslScratch = FloatArray(3)


    /**
     * Resets hslScratch to hsl so that a component changed for one gradient stop does not carry
     * into the next.
     */
    fun syncScratchFromHsl() {
        hslScratch[0] = hsl[0]
        hslScratch[1] = hsl[1]
        hslScratch[2] = hsl[2]
    }

    /**
     * Inflates only once. While binding exists, the same root is returned and no listeners are
     * added again. The inflate attaches the root to container directly.
     */
    override fun createView(container: FrameLayout): View {
        if (binding != null) {
            return binding!!.root
        }
        binding = PageEditSecondLevelMenuTuneHslBinding.inflate(
            LayoutInflater.from(container.context),
            container, true
        )
        // The tab list scrolls horizontally with a 5dp leading gap; clipToPadding false lets rows
        // draw inside that gap as they scroll.
        layoutManager = CenterLayoutManager()
        paramAdapter = HslParamAdapter()
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding!!.rvParams.setPadding(ScreenUtil.dpToPx(5f), 0, 0, 0)
        binding!!.rvParams.layoutManager = layoutManager
        binding!!.rvParams.adapter = paramAdapter
        binding!!.rvParams.clipToPadding = false

        // Asks the config repository for the tab configs through a FilterListCallback that holds
        // this menu.
        TuneHSLConfigRepository.instance.getConfigs(FilterListCallback(this, 3) as ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>>)

        // All three sliders share the same bar height, bar top margin and indicator top margin,
        // converted from dp. Each slider has its own callback for the component it edits.
        binding!!.ruleHslH.seekBarHeight = ScreenUtil.dpToPx(
                6f
            )
        binding!!.ruleHslH.seekBarTopMargin = ScreenUtil.dpToPx(
                13f
            )
        binding!!.ruleHslH.indicatorTopMargin = ScreenUtil.dpToPx(
                7f
            )
        binding!!.ruleHslH.gradientSeekBarCallback = HslSeekCallback(this)
        binding!!.ruleHslS.seekBarHeight = ScreenUtil.dpToPx(6f)
        binding!!.ruleHslS.seekBarTopMargin = ScreenUtil.dpToPx(
                13f
            )
        binding!!.ruleHslS.indicatorTopMargin = ScreenUtil.dpToPx(
                7f
            )
        binding!!.ruleHslS.gradientSeekBarCallback = SaturationRuleListener(this)
        binding!!.ruleHslL.seekBarHeight = ScreenUtil.dpToPx(6f)
        binding!!.ruleHslL.seekBarTopMargin = ScreenUtil.dpToPx(
                13f
            )
        binding!!.ruleHslL.indicatorTopMargin = ScreenUtil.dpToPx(
                7f
            )
        binding!!.ruleHslL.gradientSeekBarCallback = LightnessRuleListener(this)

        binding!!.tvReset.setOnClickListener { onViewClick(this, it) }
        binding!!.ivCancel.setOnClickListener { onViewClick(this, it) }
        binding!!.ivDone.setOnClickListener { onViewClick(this, it) }

        binding!!.regionTabLayout.btnTabRegionAll.setOnClickListener { onViewClick(this, it) }
        binding!!.regionTabLayout.btnTabRegionFront.setOnClickListener { onViewClick(this, it) }
        binding!!.regionTabLayout.btnTabRegionBack.setOnClickListener { onViewClick(this, it) }
        binding!!.regionTabLayout.btnTabRegionSky.setOnClickListener { onViewClick(this, it) }

        (state as TuneHslPage).maskEditMode = false
        // The panel-level callback is an HslDragListener bound to this menu.
        this.callback = HslDragListener(this)
        return binding!!.root
    }


    /**
     * Removes the inflated root from container and clears binding, and does nothing when nothing
     * is inflated. The next createView then inflates a new view and wires it again.
     */
    override fun attachTo(container: ViewGroup) {
        binding ?: return
        container.removeView(binding!!.root)
        binding = null
    }

    fun onPanelShown() {
    }

    /**
     * The height is the layout-params height minus TuneMenuView.MENU_HEIGHT. When the page can
     * show its guide, nothing is subtracted. A null state keeps the subtraction.
     */
    override fun measureHeight(view: View): Int {
        val regionPanel: BaseTuneMenu? = state as TuneHslPage?
        var panelHeightOffset: Int = TuneMenuView.MENU_HEIGHT
        regionPanel?.let {
            panelHeightOffset = if (regionPanel.canShowGuide()) {
                0
            } else {
                TuneMenuView.MENU_HEIGHT
            }
        }
        return (view.layoutParams as ViewGroup.MarginLayoutParams).height - panelHeightOffset
    }

    /**
     * Runs on each event to push page state into the views. panel must be a TuneHslPage, and
     * nothing happens until the views exist.
     */
    override fun handleEvent(event: Event, panel: PanelState) {
        panel as TuneHslPage
        binding ?: return

        (state as TuneHslPage?)?.run {
            // The region tab strip is visible only when the page can show its guide. Each tab's
            // selected flag comes from the matching region check on the page.
            if (this.canShowGuide()) {
                binding!!.regionTabLayout.root.visibility = View.VISIBLE
                binding!!.regionTabLayout.btnTabRegionAll.isSelected = this.isRegionNone()
                binding!!.regionTabLayout.btnTabRegionFront.isSelected = this.isRegionSubject()
                binding!!.regionTabLayout.btnTabRegionBack.isSelected = this.isRegionBack()
                binding!!.regionTabLayout.btnTabRegionSky.isSelected = this.isRegionSky()
            } else {
                binding!!.regionTabLayout.root.visibility = View.GONE
            }
        }
        // The adapter must get the page before its data, since bind returns early without it.
        // notifyDataSetChanged then rebinds every row, so the selection and used markers match the
        // page.
        paramAdapter.tuneHsl = state as TuneHslPage?
        TuneHSLConfigRepository.instance.getConfigs(MineGroupCallback(this, 3) as ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>>)
        paramAdapter.setData((state as TuneHslPage).pickedColorModels)
        paramAdapter.notifyDataSetChanged()

        (state as TuneHslPage?)?.let { tunePage ->
            val selectedColorModel = tunePage.selectedColorModel
            if (selectedColorModel != null) {
                // A picked-color tab can outlive its color. If the selected color is no longer in
                // the model's pickColors, selection falls back to the first tab, and the rest of
                // this block is skipped for this event, which leaves the sliders and gradients as
                // they were. pickedColorModels must not be empty here.
                if (selectedColorModel.paramKey == "pick_color") {
                    var find = false
                    for (color in tunePage.getHslArgs().model.pickColors) {
                        if (color.color == selectedColorModel.color) {
                            find = true
                            break
                        }
                    }
                    if (!find) {
                        // the picked color no longer exists, fall back to the first tab
                        val newModel = tunePage.pickedColorModels[0]
                        tunePage.pageContext.canvasArea.previewGuard.touchStartListener.onTouchStart()
                        if (newModel != tunePage.selectedColorModel) {
                            tunePage.selectedColorModel = newModel
                            PanelState.refreshPreview()
                        }
                        return@let
                    }
                }

                // Labels map progress 0..100 to -100..100 through (progress - 50) * 2; for
                // example, 75 shows as 50 and 50 shows as 0.
                val args = tunePage.getHslArgs()
                binding!!.run {
                    ruleHslH.progress = args.getHue(selectedColorModel.color, selectedColorModel.paramKey)
                    tvHProgress.text = (((args.getHue(selectedColorModel.color, selectedColorModel.paramKey) - 50f) * 2).toInt()).toString()
                    ruleHslS.progress = args.getSaturation(selectedColorModel.color, selectedColorModel.paramKey)
                    tvSProgress.text = (((args.getSaturation(selectedColorModel.color, selectedColorModel.paramKey) - 50f) * 2).toInt()).toString()
                    ruleHslL.progress = args.getLightness(selectedColorModel.color, selectedColorModel.paramKey)
                    tvLProgress.text = (((args.getLightness(selectedColorModel.color, selectedColorModel.paramKey) - 50f) * 2).toInt()).toString()
                }

                // Each of the eight named colors gets fixed stops. Hue has three stops with the
                // tab's color in the middle, saturation runs from white to that color, and
                // lightness runs from black to that color.
                if (TextUtils.equals(selectedColorModel.paramKey, "HSL Red")) {
                    binding!!.ruleHslH.gradientColor = intArrayOf(
                            Color.parseColor("#FE1D89"),
                            Color.parseColor("#FF0000"),
                            Color.parseColor("#FF7F22")
                        )
                    binding!!.ruleHslS.gradientColor = intArrayOf(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#FF0000")
                        )
                    binding!!.ruleHslL.gradientColor = intArrayOf(
                            Color.parseColor("#000000"),
                            Color.parseColor("#FF0000")
                        )
                } else if (TextUtils.equals(selectedColorModel.paramKey, "HSL Orange")) {
                    binding!!.ruleHslH.gradientColor = intArrayOf(
                            Color.parseColor("#FF0000"),
                            Color.parseColor("#FF7F22"),
                            Color.parseColor("#FFFF00")
                        )
                    binding!!.ruleHslS.gradientColor = intArrayOf(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#FF7F22")
                        )
                    binding!!.ruleHslL.gradientColor = intArrayOf(
                            Color.parseColor("#000000"),
                            Color.parseColor("#FF7F22")
                        )
                } else if (TextUtils.equals(selectedColorModel.paramKey, "HSL Yellow")) {
                    binding!!.ruleHslH.gradientColor = intArrayOf(
                            Color.parseColor("#FF7F22"),
                            Color.parseColor("#FFFF00"),
                            Color.parseColor("#00FF00")
                        )
                    binding!!.ruleHslS.gradientColor = intArrayOf(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#FFFF00")
                        )
                    binding!!.ruleHslL.gradientColor = intArrayOf(
                            Color.parseColor("#000000"),
                            Color.parseColor("#FFFF00")
                        )
                } else if (TextUtils.equals(selectedColorModel.paramKey, "HSL Green")) {
                    binding!!.ruleHslH.gradientColor = intArrayOf(
                            Color.parseColor("#FFFF00"),
                            Color.parseColor("#00FF00"),
                            Color.parseColor("#00FFFF")
                        )
                    binding!!.ruleHslS.gradientColor = intArrayOf(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#00FF00")
                        )
                    binding!!.ruleHslL.gradientColor = intArrayOf(
                            Color.parseColor("#000000"),
                            Color.parseColor("#00FF00")
                        )
                } else if (TextUtils.equals(selectedColorModel.paramKey, "HSL Cyan")) {
                    binding!!.ruleHslH.gradientColor = intArrayOf(
                            Color.parseColor("#00FF00"),
                            Color.parseColor("#00FFFF"),
                            Color.parseColor("#0000FF")
                        )
                    binding!!.ruleHslS.gradientColor = intArrayOf(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#00FFFF")
                        )
                    binding!!.ruleHslL.gradientColor = intArrayOf(
                            Color.parseColor("#000000"),
                            Color.parseColor("#00FFFF")
                        )
                } else if (TextUtils.equals(selectedColorModel.paramKey, "HSL Blue")) {
                    binding!!.ruleHslH.gradientColor = intArrayOf(
                            Color.parseColor("#00FFFF"),
                            Color.parseColor("#0000FF"),
                            Color.parseColor("#FF00FF")
                        )
                    binding!!.ruleHslS.gradientColor = intArrayOf(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#0000FF")
                        )
                    binding!!.ruleHslL.gradientColor = intArrayOf(
                            Color.parseColor("#000000"),
                            Color.parseColor("#0000FF")
                        )
                } else if (TextUtils.equals(selectedColorModel.paramKey, "HSL Purple")) {
                    binding!!.ruleHslH.gradientColor = intArrayOf(
                            Color.parseColor("#0000FF"),
                            Color.parseColor("#8700FF"),
                            Color.parseColor("#FF00FF")
                        )
                    binding!!.ruleHslS.gradientColor = intArrayOf(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#8700FF")
                        )
                    binding!!.ruleHslL.gradientColor = intArrayOf(
                            Color.parseColor("#000000"),
                            Color.parseColor("#8700FF")
                        )
                } else if (TextUtils.equals(selectedColorModel.paramKey, "HSL Magenta")) {
                    binding!!.ruleHslH.gradientColor = intArrayOf(
                            Color.parseColor("#8700FF"),
                            Color.parseColor("#FF00FF"),
                            Color.parseColor("#FF0000")
                        )
                    binding!!.ruleHslS.gradientColor = intArrayOf(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#FF00FF")
                        )
                    binding!!.ruleHslL.gradientColor = intArrayOf(
                            Color.parseColor("#000000"),
                            Color.parseColor("#FF00FF")
                        )
                } else {
                    // Any other key, picked colors included, derives its stops from the selected
                    // color's own HSL. Hue runs from 5% of its hue, through the color itself, to
                    // hue 360; a hue of 200 gives stops at 10, 200 and 360.
                    val pickColor = (state as TuneHslPage).selectedColorModel!!.color
                    ColorConverter.colorToHsl(pickColor, hsl)
                    syncScratchFromHsl()
                    hslScratch[0] = hsl[0] * 0.05f
                    val hMin: Int = ColorConverter.hslToColor(hslScratch)
                    val hCenter: Int = ColorConverter.hslToColor(hsl)
                    syncScratchFromHsl()
                    hslScratch[0] = 360f
                    val hMax: Int = ColorConverter.hslToColor(hslScratch)
                    binding!!.ruleHslH.gradientColor = intArrayOf(hMin, hCenter, hMax)
                    // Saturation runs from 5% of the color's saturation up to full. The scratch is
                    // resynced first so that the hue of 360 set above does not leak in.
                    syncScratchFromHsl()
                    hslScratch[1] = hsl[1] * 0.05f
                    val sMin: Int = ColorConverter.hslToColor(hslScratch)
                    hslScratch[1] = 1f
                    val sMax: Int = ColorConverter.hslToColor(hslScratch)
                    binding!!.ruleHslS.gradientColor = intArrayOf(sMin, sMax)
                    // Lightness has three stops: 5% of the color's lightness, the color's own
                    // lightness, and full lightness. For example, 0.4 gives 0.02, 0.4 and 1.
                    syncScratchFromHsl()
                    hslScratch[2] = hsl[2] * 0.05f
                    val lMin: Int = ColorConverter.hslToColor(hslScratch)
                    hslScratch[2] = hsl[2]
                    val lCenter: Int = ColorConverter.hslToColor(hslScratch)
                    hslScratch[2] = 1f
                    val lMax: Int = ColorConverter.hslToColor(hslScratch)
                    binding!!.ruleHslL.gradientColor = intArrayOf(lMin, lCenter, lMax)
                }
            }
        }

        (state as TuneHslPage?)?.let { tunePage ->
            tunePage.selectedColorModel?.let { colorModel ->
                val args: HslColorHelper = tunePage.getHslArgs()
                // While the selected color is at its defaults, the reset button shows the
                // tap_to_reset text with no background. Once any of its values differ, it gets the
                // icon background and the tune_color_reset text.
                if (args.isDefaultColor(colorModel.color, colorModel.paramKey)) {
                    binding!!.tvReset.background = null
                    binding!!.tvReset.text = binding!!.root.context.getString(R.string.tap_to_reset)
                } else {
                    binding!!.tvReset.setBackgroundResource(R.drawable.bg_btn_tune_params_reset_icon)
                    binding!!.tvReset.text = binding!!.root.context.getString(R.string.tune_color_reset)
                }
            }

        }
        // The VIP icon is hidden on every event; visibility is written only when it is not already
        // GONE.
        binding!!.ivVipIcon.apply {
            if (this.visibility != View.GONE) {
                this.visibility = View.GONE
            }
        }
    }
}
