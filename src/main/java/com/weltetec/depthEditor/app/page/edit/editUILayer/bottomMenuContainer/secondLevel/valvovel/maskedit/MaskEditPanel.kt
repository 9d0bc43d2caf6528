/*
 * Drives the bottom panel for editing one mask: it inflates the layout once, rebuilds every
 * control from the MaskEditTab state on each handleEvent, and sends user edits back into that
 * state. Refreshes flow from page state to views: handleEvent picks one sub-panel (colour adjust
 * list, region brush, radial/rectangle, linear, luminance or colour) and posts normalised values
 * to the rule views. Edits flow the other way: each rule listener turns the rule's integer into a
 * clamped float, writes it into the current mask data or tab fields, and calls
 * PanelState.refreshPreview. Both directions cast page to MaskEditTab, so createView must not run
 * before page is that type.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.camera.beauty.ClickHandler
import app.context.ScreenUtil
import app.listeners.ClickDispatcher
import app.media3.GeometryUtils
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.tune.TuneParamsConfig
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelEditBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneInfoBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import depth.fix.VisualizerApplyTask
import util.MathUtil

/**
 * 调节蒙版编辑面板
 */
class MaskEditPanel() : BaseDrateTecView<PanelState>() {
    companion object {
        private const val TAG = "MaskEditPanel"
    }

    /**
     * Holds the inflated layout between createView and attachTo; while it is null, handleEvent
     * does nothing, because all its work sits inside binding?.apply.
     */
    var binding: PageEditSecondLevelMenuValvoVelEditBinding? = null

    /**
     * Created in createView alongside the adapter and kept with the binding for the life of that
     * view.
     */
    var layoutManager: CenterLayoutManager? = null

    /**
     * Serves the colour-adjust list; handleEvent calls notifyDataSetChanged on it each refresh so
     * the used-dots follow the current mask.
     */
    var adapter: TuneParamsAdapter? = null

    /**
     * The rule listeners are built once with the panel and attached in createView; each one reads
     * and writes page state, not view fields.
     */
    val brushOpacityListener: AccurateOKRuleView.AccurateRuleListener = BrushOpacityRuleListener()

    val featherSizeListener: AccurateOKRuleView.AccurateRuleListener = FeatherSizeRuleListener()

    val brushHardnessListener: AccurateOKRuleView.AccurateRuleListener = BrushHardnessRuleListener()

    val brushSizeListener: AccurateOKRuleView.AccurateRuleListener = BrushSizeRuleListener()

    val radialFeatherListener: AccurateOKRuleView.AccurateRuleListener = RadialFeatherRuleListener()

    val luminanceRangeListener: AccurateOKRuleView.AccurateRuleListener = LuminanceRangeRuleListener()

    val colorRangeListener: AccurateOKRuleView.AccurateRuleListener = ColorRangeRuleListener()

    /**
     * Returns the height that handleEvent last wrote into the root's layout params (220, 256 or
     * 286 dp), so measurement follows the visible sub-panel; it throws if the view is null or its
     * params are not MarginLayoutParams.
     */
    override fun measureHeight(view: View?): Int {
        return (view!!.getLayoutParams() as ViewGroup.MarginLayoutParams).height
    }

    override fun createView(viewParent: FrameLayout?): View {
        // A second call reuses the existing views; attachTo clears binding, which is what makes
        // the next call inflate again.
        if (binding != null) {
            return binding!!.getRoot()
        }
        // attachToParent is true, so the root is already added to viewParent and the returned view
        // must not be added a second time.
        binding =
            PageEditSecondLevelMenuValvoVelEditBinding.inflate(LayoutInflater.from(viewParent!!.context), viewParent, true)
        binding?.apply {
            layoutManager = CenterLayoutManager(0)
            adapter = TuneParamsAdapter()
            rvAdjustColor.adapter = adapter
            rvAdjustColor.layoutManager = layoutManager
            // With no item animator, the full notifyDataSetChanged on each refresh redraws the
            // rows without change animations.
            rvAdjustColor.itemAnimator = null

            /*点击事件*/
            val clickViews = arrayOf<View>(
                ivCancel, ivDone,
                llColorLab, llEditMask,
                llCommonBrush, llCommonRestore, llCommonFeather,
                clCommonInvert, clRadialInvert, clLuminanceInvert, clColorInvert, clLinearInvert, clLinearReflect, tvReset
            )
            // Every button in the list gets its own ClickHandler built with the value 5 and this
            // panel, so the click actions are decided in ClickHandler, not here.
            for (clickView in clickViews) {
                clickView.setOnClickListener(ClickHandler(5, this, this@MaskEditPanel))
            }

            // All seven rules span 0..100 with the same scale opacity and a start-point mark; only
            // the mark differs: 40 for size, 60 for hardness, 80 for feather, opacity and radial
            // feather, and 30 for the luminance and colour ranges.
            ruleViewBrushPaintSize.setRange(0, 100, 2f, this@MaskEditPanel.brushSizeListener)
            ruleViewBrushPaintSize.setScaleOpacity(0.5f)
            ruleViewBrushPaintSize.setDrawStartPoint(true)
            ruleViewBrushPaintSize.setStartPointValue(40)

            ruleViewBrushPaintHardness.setRange(0, 100, 2f, this@MaskEditPanel.brushHardnessListener)
            ruleViewBrushPaintHardness.setScaleOpacity(0.5f)
            ruleViewBrushPaintHardness.setDrawStartPoint(true)
            ruleViewBrushPaintHardness.setStartPointValue(60)

            ruleViewCommonFeatherSize.setRange(0, 100, 2f, this@MaskEditPanel.featherSizeListener)
            ruleViewCommonFeatherSize.setScaleOpacity(0.5f)
            ruleViewCommonFeatherSize.setDrawStartPoint(true)
            ruleViewCommonFeatherSize.setStartPointValue(80)

            ruleViewBrushPaintOpacity.setRange(0, 100, 2f, this@MaskEditPanel.brushOpacityListener)
            ruleViewBrushPaintOpacity.setScaleOpacity(0.5f)
            ruleViewBrushPaintOpacity.setDrawStartPoint(true)
            ruleViewBrushPaintOpacity.setStartPointValue(80)

            ruleViewRadialFeather.setRange(0, 100, 2f, this@MaskEditPanel.radialFeatherListener)
            ruleViewRadialFeather.setScaleOpacity(0.5f)
            ruleViewRadialFeather.setDrawStartPoint(true)
            ruleViewRadialFeather.setStartPointValue(80)

            ruleViewLuminanceRange.setRange(0, 100, 2f, this@MaskEditPanel.luminanceRangeListener)
            ruleViewLuminanceRange.setScaleOpacity(0.5f)
            ruleViewLuminanceRange.setDrawStartPoint(true)
            ruleViewLuminanceRange.setStartPointValue(30)

            ruleViewColorRange.setRange(0, 100, 2f, this@MaskEditPanel.colorRangeListener)
            ruleViewColorRange.setScaleOpacity(0.5f)
            ruleViewColorRange.setDrawStartPoint(true)
            ruleViewColorRange.setStartPointValue(30)

            // The luminance bar's gradient runs between the tab's luminance bounds turned into
            // grey levels; for example, bounds 0.2 and 0.8 give (int)(51.0) = 51 and (int)(204.0)
            // = 204, so the bar fades from rgb(51,51,51) to rgb(204,204,204).
            val minLuminance = (page as MaskEditTab).getMinLuminance()
            val maxLuminance = (page as MaskEditTab).getMaxLuminance()
            val minGray = (minLuminance * 255).toInt()
            val maxGray = (maxLuminance * 255).toInt()
            val colors = intArrayOf(
                Color.rgb(minGray, minGray, minGray),
                Color.rgb(maxGray, maxGray, maxGray)
            )
            // Bar height and margins are set in dp through ScreenUtil before the callback is
            // attached, so the bar takes its size from code, not from the layout file.
            sbLuminance.seekBarHeight = ScreenUtil.dpToPx(8f)
            sbLuminance.seekBarTopMargin = ScreenUtil.dpToPx(12f)
            sbLuminance.indicatorTopMargin = ScreenUtil.dpToPx(7f)
            sbLuminance.gradientColor = colors
            sbLuminance.gradientSeekBarCallback = MaskLuminanceListener(
                    this@MaskEditPanel
                )
        }
        return binding!!.getRoot()
    }

    /**
     * Rebuilds the whole panel from the state on every refresh. Each branch shows one mask
     * sub-panel and sets the root height for it: 220dp for colour adjust, radial, rectangle,
     * linear and colour; 286dp for region; 256dp for luminance. Every access casts state to
     * MaskEditTab, so any other state type throws here.
     */
    override fun handleEvent(event: Event?, panelState: PanelState) {
        binding?.apply {
            // Rebinds every row so the used-dots track the mask currently selected.
            adapter?.notifyDataSetChanged()
            /*颜色调节*/
            val colorTab = (page as MaskEditTab).currentTab == "TAB_ADJUST_COLOR"
            llColorLab.setSelected(colorTab)
            /*编辑蒙版*/
            val maskEditTab = (page as MaskEditTab).isMaskEditTab()
            llEditMask.setSelected(maskEditTab)

            // The colour-adjust tab shows only the tuning list and hides all five mask sub-panels;
            // every other branch hides the list first.
            if ((page as MaskEditTab).currentTab == "TAB_ADJUST_COLOR") {
                rvAdjustColor.visibility = View.VISIBLE
                clEditCommonMaskPanel.visibility = View.GONE
                clEditRadialMaskPanel.visibility = View.GONE
                clEditLinearMaskPanel.visibility = View.GONE
                clEditLuminanceMaskPanel.visibility = View.GONE
                clEditColorMaskPanel.visibility = View.GONE
                root.getLayoutParams().height = ScreenUtil.dpToPx(220f)
            } else {
                rvAdjustColor.visibility = View.GONE
                // Region masks share one panel with three tools chosen by tabIndex: 0 brush, 1
                // restore, anything else feather.
                if ((page as MaskEditTab).isRegionMask()) {
                    root.getLayoutParams().height = ScreenUtil.dpToPx(286f)
                    clEditRadialMaskPanel.visibility = View.GONE
                    clEditLinearMaskPanel.visibility = View.GONE
                    clEditLuminanceMaskPanel.visibility = View.GONE
                    clEditColorMaskPanel.visibility = View.GONE
                    clEditCommonMaskPanel.visibility = View.VISIBLE
                    // Only tab 2 shows the feather panel; tabs 0, 1 and any other index other than
                    // 2 show the brush panel.
                    if ((page as MaskEditTab).tabIndex == 2) {
                        clCommonFeatherPanel.visibility = View.VISIBLE
                        clCommonBrushPanel.visibility = View.GONE
                    } else {
                        clCommonFeatherPanel.visibility = View.GONE
                        clCommonBrushPanel.visibility = View.VISIBLE
                    }

                    // Size comes from baseRatio for the brush, maxRatio for restore, and a fixed
                    // DEFAULT_OFFSET_PX otherwise; these are the same fields that
                    // BrushSizeRuleListener writes for tabs 0 and 1. The opacity row is shown for
                    // tab 0, hidden for tab 1 and left as it was for other tabs.
                    val size = when ((page as MaskEditTab).tabIndex) {
                        0 -> {
                            llCommonBrush.setSelected(true)
                            llCommonFeather.setSelected(false)
                            llCommonRestore.setSelected(false)
                            clCommonBrushOpacity.visibility = View.VISIBLE
                            (page as MaskEditTab).baseRatio
                        }
                        1 -> {
                            llCommonBrush.setSelected(false)
                            llCommonFeather.setSelected(false)
                            llCommonRestore.setSelected(true)
                            clCommonBrushOpacity.visibility = View.GONE
                            (page as MaskEditTab).maxRatio
                        }
                        else -> {
                            llCommonBrush.setSelected(false)
                            llCommonFeather.setSelected(true)
                            llCommonRestore.setSelected(false)
                            MaskEditTab.DEFAULT_OFFSET_PX
                        }
                    }
                    // Hardness reads minRatio for tab 0 and stepRatio for tab 1, matching the
                    // fields BrushHardnessRuleListener writes; other tabs show a fixed 0.6.
                    val hardness = when ((page as MaskEditTab).tabIndex) {
                        0 -> (page as MaskEditTab).minRatio
                        1 -> (page as MaskEditTab).stepRatio
                        else -> 0.6f
                    }
                    // Size is given with the PADDING_PX..HEIGHT_PX bounds that
                    // BrushSizeRuleListener uses when it maps a rule position back to a size, so
                    // the display and the edit use the same scale.
                    val normalizeSize = GeometryUtils.normalizeFloat(size, MaskEditTab.PADDING_PX, MaskEditTab.HEIGHT_PX)
                    // Rule updates are posted to the view's message queue rather than applied
                    // during this refresh; each updater gets the value, the rule and the binding.
                    ruleViewBrushPaintSize.post(BrushSizeUpdater(normalizeSize, ruleViewBrushPaintSize, this@apply))

                    val normalizeHardness = GeometryUtils.normalizeFloat(hardness, 0f, 1f)
                    ruleViewBrushPaintHardness.post(BrushHardnessUpdater(normalizeHardness, ruleViewBrushPaintHardness, this@apply))

                    // Feather comes from the mask's own model, while the opacity rule shows the
                    // tab's defaultFeather, which is the field BrushOpacityRuleListener writes.
                    val featherSize = (page as MaskEditTab).currentMaskInfo.lanvaVoModel.feather
                    val normalizeFeather = GeometryUtils.normalizeFloat(featherSize, 0f, 1f)
                    ruleViewCommonFeatherSize.post(FeatherSizeUpdater(normalizeFeather, ruleViewCommonFeatherSize, this@apply))

                    val defaultFeather = (page as MaskEditTab).defaultFeather
                    val normalizeDefaultFeather = GeometryUtils.normalizeFloat(defaultFeather, 0f, 1f)
                    ruleViewBrushPaintOpacity.post(MaskOpacityTask(normalizeDefaultFeather, ruleViewBrushPaintOpacity, this@apply))

                    // The invert toggle is set from lanvaVoModel.maskInvert in every mask branch
                    // except linear's reflect, which reads maskLinearData.mirror.
                    clCommonInvert.isSelected = (page as MaskEditTab).currentMaskInfo.lanvaVoModel.maskInvert

                } else if ((page as MaskEditTab).isRadialMask() || (page as MaskEditTab).isRectangleMask()) {
                    root.getLayoutParams().height = ScreenUtil.dpToPx(220f)
                    clEditCommonMaskPanel.visibility = View.GONE
                    clEditLinearMaskPanel.visibility = View.GONE
                    clEditLuminanceMaskPanel.visibility = View.GONE
                    clEditColorMaskPanel.visibility = View.GONE
                    clEditRadialMaskPanel.visibility = View.VISIBLE

                    // Radial and rectangle masks share this panel; the feather shown comes from
                    // the oval data for radial and from the rect data otherwise, the same split
                    // RadialFeatherRuleListener uses when it writes.
                    clRadialFeather.setSelected(true)
                    clRadialInvert.isSelected =
                        (page as MaskEditTab).currentMaskInfo.lanvaVoModel.maskInvert

                    val sizeValue = GeometryUtils.normalizeFloat(
                        if ((page as MaskEditTab).isRadialMask()) {
                            (page as MaskEditTab).currentMaskInfo.maskOvalData.feather
                        } else {
                            (page as MaskEditTab).currentMaskInfo.maskRectData.feather
                        },
                        0f,
                        1f
                    )
                    ruleViewRadialFeather.post(RadialFeatherUpdater(sizeValue, ruleViewRadialFeather, this@apply))
                } else if ((page as MaskEditTab).currentMaskInfo.maskType === MaskType.LINEAR) {

                    root.getLayoutParams().height = ScreenUtil.dpToPx(220f)
                    clEditCommonMaskPanel.visibility = View.GONE
                    clEditRadialMaskPanel.visibility = View.GONE
                    clEditLuminanceMaskPanel.visibility = View.GONE
                    clEditColorMaskPanel.visibility = View.GONE
                    clEditLinearMaskPanel.visibility = View.VISIBLE

                    // The linear panel has no rule to refresh; only its invert and reflect toggles
                    // mirror the state.
                    clLinearInvert.isSelected = (page as MaskEditTab).currentMaskInfo.lanvaVoModel.maskInvert
                    clLinearReflect.isSelected = (page as MaskEditTab).currentMaskInfo.maskLinearData.mirror
                } else if ((page as MaskEditTab).isLuminanceMask()) {
                    root.getLayoutParams().height = ScreenUtil.dpToPx(256f)
                    clEditCommonMaskPanel.visibility = View.GONE
                    clEditRadialMaskPanel.visibility = View.GONE
                    clEditLinearMaskPanel.visibility = View.GONE
                    clEditColorMaskPanel.visibility = View.GONE
                    clEditLuminanceMaskPanel.visibility = View.VISIBLE

                    clLuminanceInvert.isSelected =
                        (page as MaskEditTab).currentMaskInfo.lanvaVoModel.maskInvert

                    // Without a picked luminance the adjust bar, range rule and swatches are all
                    // hidden, and nothing below is refreshed.
                    val hasLuminance = (page as MaskEditTab).hasLuminance()
                    rlLuminanceAdjust.visibility = if (hasLuminance) View.VISIBLE else View.GONE
                    llLuminanceRange.visibility = if (hasLuminance) View.VISIBLE else View.GONE
                    csvPickColor.visibility = if (hasLuminance) View.VISIBLE else View.GONE
                    csvPickColorBg.visibility = if (hasLuminance) View.VISIBLE else View.GONE
                    if (hasLuminance) {
                        // In a read-only project the bar and label keep their previous values,
                        // while the range rule and swatch still update.
                        if (!(page as MaskEditTab).pageContext.editor.project.isReadOnly) {
                            Log.e(TAG, "luminanceProgress: " + (page as MaskEditTab).currentMaskInfo.maskLuminanceData.luminance + "," + (page as MaskEditTab)
                                .getMinLuminance() + "," + (page as MaskEditTab).getMaxLuminance())
                            val luminanceProgress = (page as MaskEditTab).currentMaskInfo.maskLuminanceData.luminance
                            val luminance = GeometryUtils.normalizeFloat(
                                luminanceProgress.toFloat(),
                                (page as MaskEditTab).getMinLuminance(),
                                (page as MaskEditTab).getMaxLuminance()
                            )
                            // Progress is the picked luminance placed within
                            // minLuminance2..getMaxLuminance(), scaled to 0..100 and truncated. For
                            // example, 0.456 shows as 45 on both the bar and the label.
                            val p = (luminance * 100).toInt()
                            sbLuminance.progress = p.toFloat()
                            tvLuminanceValue.setText(p.toString())
                        }

                        val luminanceRange = (page as MaskEditTab).currentMaskInfo.maskLuminanceData.range
                        val normalizeLuminanceRange = GeometryUtils.normalizeFloat(luminanceRange, 0f, 1f)
                        ruleViewLuminanceRange.post(LuminanceRangeUpdater(normalizeLuminanceRange, ruleViewLuminanceRange, this@apply))

                        // The swatch shows the picked luminance as a grey; for example, 0.5 gives
                        // (int)(127.5) = 127, so rgb(127,127,127).
                        val l = ((page as MaskEditTab).currentMaskInfo.maskLuminanceData.luminance * 255).toInt()
                        csvPickColor.setColor(
                            Color.rgb(
                                l,
                                l,
                                l
                            )
                        )
                    }
                } else if ((page as MaskEditTab).isColorMask()) {
                    root.getLayoutParams().height = ScreenUtil.dpToPx(220f)
                    clEditCommonMaskPanel.visibility = View.GONE
                    clEditRadialMaskPanel.visibility = View.GONE
                    clEditLuminanceMaskPanel.visibility = View.GONE
                    clEditLinearMaskPanel.visibility = View.GONE
                    clEditColorMaskPanel.visibility = View.VISIBLE

                    clColorInvert.isSelected =
                        (page as MaskEditTab).currentMaskInfo.lanvaVoModel.maskInvert

                    // A pickColor of zero is treated as "no colour picked", which hides the range
                    // rule and swatches; any other value is shown as the swatch colour.
                    val hasLuminance = (page as MaskEditTab).currentMaskInfo.maskColorData.pickColor != 0
                    llColorRange.visibility = if (hasLuminance) View.VISIBLE else View.GONE
                    csvColorPickColor.visibility = if (hasLuminance) View.VISIBLE else View.GONE
                    csvColorPickColorBg.visibility = if (hasLuminance) View.VISIBLE else View.GONE
                    if (hasLuminance) {
                        val colorRange = (page as MaskEditTab).currentMaskInfo.maskColorData.range
                        val normalizeColorRange = GeometryUtils.normalizeFloat(colorRange, 0f, 1f)
                        // VisualizerApplyTask takes the same three arguments as the other updaters
                        // and is posted the same way for the colour range rule.
                        ruleViewColorRange.post(VisualizerApplyTask(normalizeColorRange, ruleViewColorRange, this@apply))
                        csvColorPickColor.setColor(
                            (page as MaskEditTab).currentMaskInfo.maskColorData.pickColor
                        )
                    }
                }
            }

            // An untouched mask shows its type name on a neutral background; once edited, the same
            // button reads Reset with the active background. Each of the nine MaskType values has
            // its own label.
            tvReset.setBackgroundResource(if ((page as MaskEditTab).isMaskDefault()) R.drawable.shape_bg_reset_full_default_second_menu else R.drawable.shape_btn_all_corner_active)
            tvReset.setText(if ((page as MaskEditTab).isMaskDefault()) when ((page as MaskEditTab).currentMaskInfo.maskType) {
                MaskType.SUBJECT -> R.string.person
                MaskType.RECTANGLE -> R.string.Rectangle_3
                MaskType.RADIAL -> R.string.Radial
                MaskType.LINEAR -> R.string.Linear
                MaskType.LUMINANCE -> R.string.Luminance
                MaskType.COLOR -> R.string.Color
                MaskType.SKY -> R.string.Sky
                MaskType.BACK -> R.string.Background
                MaskType.BRUSH -> R.string.Eraser
            } else R.string.Reset)

            // The VIP icon is forced hidden on every refresh; visibility is written only when it
            // is not already GONE.
            ivVipIcon.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }


    /*蒙版颜色调节*/
    inner class TuneParamsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Row clicks go through ClickDispatcher with the value 7, this panel and the holder, so
         * the click action is decided in ClickDispatcher, not in the adapter.
         */
        inner class TuneParamsViewHolder(val binding: RecycleItemEditBottomTuneInfoBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
            init {
                binding.getRoot().setOnClickListener(ClickDispatcher(7, this@MaskEditPanel, this))
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val from = LayoutInflater.from(parent.context)
            val binding = RecycleItemEditBottomTuneInfoBinding.inflate(from, parent, false)
            return TuneParamsViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            holder as TuneParamsViewHolder
            // The item is read by layout position, not by the position argument, from the shared
            // TuneParamsConfig list, the same list getItemCount counts.
            val itemInfo = TuneParamsConfig.tuneParamsList[holder.getLayoutPosition()]
            val binding = holder.binding
            // Icons are loaded by Glide from the app's assets folder by joining the asset scheme
            // prefix with iconAssetsUrl.
            Glide.with(binding.ivIcon).load("file:///android_asset/" + itemInfo.iconAssetsUrl)
                .into(binding.ivIcon)
            binding.tvParamsName.setText(itemInfo.lensName)

            binding.newTag.visibility = View.GONE


            // The dot marks a group whose settings differ from their defaults in the current
            // mask's adjustRenderArgs; an id not listed here never shows a dot.
            binding.ivUsedDot.visibility = when (TuneParamsConfig.tuneParamsList[holder.getLayoutPosition()].paramsId) {
                "light" -> if (TuneModelHelper.isLightDefaultValue((page as MaskEditTab).currentMaskInfo.adjustRenderArgs)) View.GONE else View.VISIBLE
                "color" -> if (TuneModelHelper.isColorDefaultValue((page as MaskEditTab).currentMaskInfo.adjustRenderArgs)) View.GONE else View.VISIBLE
                "white balance" -> if (TuneModelHelper.isWhiteBalanceDefaultValue((page as MaskEditTab).currentMaskInfo.adjustRenderArgs)) View.GONE else View.VISIBLE
                "curve" -> if (TuneModelHelper.isCurveDafaultValue((page as MaskEditTab).currentMaskInfo.adjustRenderArgs)) View.GONE else View.VISIBLE
                "hsl" -> if ((page as MaskEditTab).currentMaskInfo.adjustRenderArgs.isNewHSLDefaultValue) View.GONE else View.VISIBLE
                "detail" -> if (TuneModelHelper.isDetailDefaultValue((page as MaskEditTab).currentMaskInfo.adjustRenderArgs)) View.GONE else View.VISIBLE
                "grain" -> if (TuneModelHelper.isGrainDefaultValue((page as MaskEditTab).currentMaskInfo.adjustRenderArgs)) View.GONE else View.VISIBLE
                "glow" -> if (TuneModelHelper.isGlowDefaultValue((page as MaskEditTab).currentMaskInfo.adjustRenderArgs)) View.GONE else View.VISIBLE
                "motion" -> if (TuneModelHelper.isMotionBlurDefaultValue((page as MaskEditTab).currentMaskInfo.adjustRenderArgs)) View.GONE else View.VISIBLE
                else -> View.GONE
            }

        }

        /**
         * The row count follows the shared config list, so every mask shows the same set of rows.
         */
        override fun getItemCount(): Int = TuneParamsConfig.tuneParamsList.size
    }

    /**
     * Removes the root from the given parent, if one is passed, and drops the binding so the next
     * createView inflates fresh; with no binding it does nothing.
     */
    override fun attachTo(viewParent: ViewGroup?) {
        if (binding != null) {
            if (viewParent != null) {
                viewParent.removeView(binding!!.getRoot())
            }
            binding = null
        }
    }

    /**
     * Sets lockedState while the opacity rule is held and clears it on release, refreshing the
     * preview at both ends.
     */
    internal inner class BrushOpacityRuleListener() : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView?) {
            (page as MaskEditTab).lockedState = true
            PanelState.refreshPreview()
        }

        override fun onValueChanged(
            ruleView: AccurateOKRuleView,
            value: Int
        ) {
            // The rule's integer is scaled against its own start and end, clamped to 0..1 and
            // stored as defaultFeather, which handleEvent shows back on this rule.
            val onValueChanged = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)
            (page as MaskEditTab).currentMaskInfo.lanvaVoModel.showMask = true
            (page as MaskEditTab).defaultFeather = MathUtil.clamp(onValueChanged, 0f, 1f)
            PanelState.refreshPreview()
        }

        override fun onValueChangeEnd(
            ruleView: AccurateOKRuleView?,
            value: Int
        ) {
            (page as MaskEditTab).lockedState = false
            PanelState.refreshPreview()
        }
    }

    /**
     * Shows the page's confirm dialog while the region feather rule is dragged and dismisses it on
     * release.
     */
    internal inner class FeatherSizeRuleListener() : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView?) {
            (page as MaskEditTab).showConfirmDialog()
        }

        override fun onValueChanged(
            ruleView: AccurateOKRuleView,
            value: Int
        ) {
            val onValueChanged = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)
            (page as MaskEditTab).currentMaskInfo.lanvaVoModel.showMask = true
            val normalizeFeather = MathUtil.clamp(onValueChanged, 0f, 1f)
            // The model is written and the preview refreshed only when the value really changes,
            // so repeated events at the same position cause no redraw.
            if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).currentMaskInfo.lanvaVoModel.feather, normalizeFeather)){
                (page as MaskEditTab).currentMaskInfo.lanvaVoModel.feather = normalizeFeather
                (page as MaskEditTab).currentMaskInfo.lanvaVoModel.feather = normalizeFeather
                PanelState.refreshPreview()
            }
        }

        override fun onValueChangeEnd(
            ruleView: AccurateOKRuleView?,
            value: Int
        ) {
            PanelState.refreshPreview()
            (page as MaskEditTab).dismissDialog()
        }
    }

    /**
     * Sets maskDirty for the length of a hardness drag and clears it on release.
     */
    internal inner class BrushHardnessRuleListener() : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView?) {
            (page as MaskEditTab).maskDirty = true
            PanelState.refreshPreview()
        }

        override fun onValueChanged(
            ruleView: AccurateOKRuleView,
            value: Int
        ) {
            val onValueChanged = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)
            (page as MaskEditTab).currentMaskInfo.lanvaVoModel.showMask = true
            val mask = MathUtil.clamp(onValueChanged, 0f, 1f)
            // Hardness goes to minRatio on tab 0 and stepRatio on tab 1; on any other tab the
            // value is dropped, and the feather tab's fixed 0.6 is never edited here.
            when ((page as MaskEditTab).tabIndex) {
                0 -> {
                    if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).minRatio, mask)) {
                        (page as MaskEditTab).minRatio = mask
                        PanelState.refreshPreview()
                    }
                }
                1 -> {
                    if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).stepRatio, mask)) {
                        (page as MaskEditTab).stepRatio = mask
                        PanelState.refreshPreview()
                    }
                }
                else -> {
                }
            }
        }

        override fun onValueChangeEnd(
            ruleView: AccurateOKRuleView?,
            value: Int
        ) {
            (page as MaskEditTab).maskDirty = false
            PanelState.refreshPreview()
        }
    }

    /**
     * Sets tabSwitching for the length of a size drag and clears it on release.
     */
    internal inner class BrushSizeRuleListener() : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView?) {
            (page as MaskEditTab).tabSwitching = true
            PanelState.refreshPreview()
        }

        override fun onValueChanged(
            ruleView: AccurateOKRuleView,
            value: Int
        ) {
            val onValueChanged = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)
            (page as MaskEditTab).currentMaskInfo.lanvaVoModel.showMask = true
            // Unlike the other rules, size is scaled into and clamped to PADDING_PX..HEIGHT_PX,
            // not 0..1. Tab 0 stores it in baseRatio and tab 1 in maxRatio.
            val bPaintSize = MathUtil.clamp(MaskEditTab.PADDING_PX + onValueChanged * (MaskEditTab.HEIGHT_PX - MaskEditTab.PADDING_PX), MaskEditTab.PADDING_PX, MaskEditTab.HEIGHT_PX).toFloat()
            // Example: a rule at its midpoint gives 0.5, so the size becomes PADDING_PX plus half
            // the span up to HEIGHT_PX; the rule's ends map to PADDING_PX and HEIGHT_PX.
            when ((page as MaskEditTab).tabIndex) {
                0 -> {
                    if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).baseRatio, bPaintSize)) {
                        (page as MaskEditTab).baseRatio = bPaintSize
                        PanelState.refreshPreview()
                    }
                }
                1 -> {
                    if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).maxRatio, bPaintSize)) {
                        (page as MaskEditTab).maxRatio = bPaintSize
                        PanelState.refreshPreview()
                    }
                }
                else -> {
                }
            }
        }

        override fun onValueChangeEnd(
            ruleView: AccurateOKRuleView?,
            value: Int
        ) {
            (page as MaskEditTab).tabSwitching = false
            PanelState.refreshPreview()
        }
    }

    /**
     * Edits the feather of whichever shape is active; the dialog appears on touch and is dismissed
     * on release without an extra preview refresh.
     */
    internal inner class RadialFeatherRuleListener() : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView?) {
            (page as MaskEditTab).showConfirmDialog()
        }

        override fun onValueChanged(
            ruleView: AccurateOKRuleView,
            value: Int
        ) {
            val onValueChanged = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)
            (page as MaskEditTab).currentMaskInfo.lanvaVoModel.showMask = true
            val normalizeFeather = MathUtil.clamp(onValueChanged, 0f, 1f)
            // Rectangle masks write maskRectData; every other mask that reaches this listener
            // writes maskOvalData.
            if ((page as MaskEditTab).isRectangleMask()) {
                if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).currentMaskInfo.maskRectData.feather, normalizeFeather)) {
                    (page as MaskEditTab).currentMaskInfo.maskRectData.feather = normalizeFeather
                    PanelState.refreshPreview()
                }
            } else {
                if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).currentMaskInfo.maskOvalData.feather, normalizeFeather)) {
                    (page as MaskEditTab).currentMaskInfo.maskOvalData.feather = normalizeFeather
                    PanelState.refreshPreview()
                }
            }
        }

        override fun onValueChangeEnd(
            ruleView: AccurateOKRuleView?,
            value: Int
        ) {
            (page as MaskEditTab).dismissDialog()
        }
    }

    /**
     * Writes the luminance range in 0..1, refreshing only on a real change; the dialog lifecycle
     * matches the other range rules.
     */
    internal inner class LuminanceRangeRuleListener() : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView?) {
            (page as MaskEditTab).showConfirmDialog()
        }

        override fun onValueChanged(
            ruleView: AccurateOKRuleView,
            value: Int
        ) {
            val onValueChanged = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)
            (page as MaskEditTab).currentMaskInfo.lanvaVoModel.showMask = true
            val normalizeFeather = MathUtil.clamp(onValueChanged, 0f, 1f)
            if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).currentMaskInfo.maskLuminanceData.range, normalizeFeather)) {
                (page as MaskEditTab).currentMaskInfo.maskLuminanceData.range = normalizeFeather
                PanelState.refreshPreview()
            }
        }

        override fun onValueChangeEnd(
            ruleView: AccurateOKRuleView?,
            value: Int
        ) {
            (page as MaskEditTab).dismissDialog()
        }
    }

    /**
     * Writes the colour-mask range in 0..1 and refreshes only on change; touch shows the confirm
     * dialog and release dismisses it.
     */
    internal inner class ColorRangeRuleListener() : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView?) {
            (page as MaskEditTab).showConfirmDialog()
        }

        override fun onValueChanged(
            ruleView: AccurateOKRuleView,
            value: Int
        ) {
            val onValueChanged = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)
            (page as MaskEditTab).currentMaskInfo.lanvaVoModel.showMask = true
            val normalizeRange = MathUtil.clamp(onValueChanged, 0f, 1f)
            if (!MathUtil.FloatCompare.isEqual((page as MaskEditTab).currentMaskInfo.maskColorData.range, normalizeRange)) {
                (page as MaskEditTab).currentMaskInfo.maskColorData.range = normalizeRange
                PanelState.refreshPreview()
            }
        }

        override fun onValueChangeEnd(
            ruleView: AccurateOKRuleView?,
            value: Int
        ) {
            (page as MaskEditTab).dismissDialog()
        }
    }
}
