/*
 * Builds and updates the skin colour panel for a SkinColorEditor state: a horizontal colour list,
 * temperature and intensity buttons, a ruler with a value label, and cancel, done and reset
 * actions. createView inflates the layout once and wires each control to the editor, which makes
 * all model changes. handleEvent rebuilds the list rows only on the editor's update event or an
 * event of type 2. Whenever the view exists, it also updates visibility and ruler state. The
 * controls show only when the colour model is not default; otherwise the title shows.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitSkinColorModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitSkinColorBinding
import app.entitlement.PayRecordManager
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.context.ScreenUtil
import tracking.NewYearPromoTracker
import geometry2.setVisibleOrGone
import geometry2.setVisibleOrInvisible
import geometry2.updateSelected
import util.MathUtils
import kotlin.math.roundToInt

class SkinColorMenu : BaseDrateTecView<PanelState>() {
    var binding: PageEditSecondLevelMenuPortraitSkinColorBinding? = null
    var adapter: SkinColorAdapter? = null

    override fun attachTo(parent: ViewGroup) {
        // Removes any earlier inflated layout from parent and drops the binding, so the next
        // createView inflates a fresh one.
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun createView(parent: FrameLayout): View {
        // Inflation and listener wiring happen only while binding is null; later calls just return
        // the existing root.
        if (binding == null) {
            binding = PageEditSecondLevelMenuPortraitSkinColorBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            adapter = SkinColorAdapter(SkinColorDiffCallback()).apply {
                onSelectedListener = ColorItem@{
                    val editor = state as SkinColorEditor
                    // An id not found in SkinColorPresets.SKIN_COLORS ends the handler before any
                    // edit begins.
                    val colorInfo = SkinColorPresets.SKIN_COLORS.firstOrNull { colorBean ->
                        colorBean.id == it
                    } ?: return@ColorItem

                    editor.beginEdit(colorInfo.displayName)

                    //cache current mode value
                    editor.temperatureCache[editor.currentColorModel().skinId] = editor.currentColorModel().temperature
                    editor.intensityCache[editor.currentColorModel().skinId] = editor.currentColorModel().intensity

                    //set new mode value
                    editor.currentColorModel().apply {
                        skinId = colorInfo.id
                        // Colours not yet visited in this showing start at temperature 0 and
                        // intensity 0.7. For example, A at 0.3 → B → A gives B those defaults and
                        // gives A its 0.3 back.
                        temperature = editor.temperatureCache[colorInfo.id] ?: 0f
                        intensity = editor.intensityCache[colorInfo.id] ?: 0.7f
                    }
                    NewYearPromoTracker.instance.logActionPrimary("编辑页_人像_肤色_点击_${it}")

                    // applyPendingEdit closes the edit begun above, and notifyListUpdate then
                    // moves the selected mark to the new colour.
                    editor.applyPendingEdit()
                    editor.notifyListUpdate()
                    editor.openBeautyPanel()
                }
            }

            binding?.run {
                ivTemp.setOnClickListener {
                    (state as SkinColorEditor).run { switchMode(temperatureMode) }
                }
                ivIntensity.setOnClickListener {
                    (state as SkinColorEditor).run { switchMode(intensityMode) }
                }
                // Cancel goes through commitEdit, which restores the onShown snapshot. Done goes
                // through commitRegionOp and its access check.
                ivCancel.setOnClickListener {
                    (state as SkinColorEditor).commitEdit()
                }
                ivDone.setOnClickListener {
                    (state as SkinColorEditor).commitRegionOp()
                }
                // These are the same steps as SkinColorEditor.onRestoreDefaultClicked.
                tvReset.setOnClickListener {
                    (state as SkinColorEditor).run {
                        beginEdit(R.string.cropping_default_reset)
                        currentColorModel().copyValueFrom(PortraitSkinColorModel())
                        applyPendingEdit()
                        notifyListUpdate()
                    }
                }

                rvParams.adapter = adapter
                rvParams.layoutManager = LinearLayoutManager(rvParams.context, LinearLayoutManager.HORIZONTAL, false)
                // With no item animator, selection changes redraw rows without change animations.
                rvParams.itemAnimator = null

                ruleBeautyParams.apply {
                    cursorLineHeight = ScreenUtil.dpToPx(22f)
                    shortLineHeight = ScreenUtil.dpToPx(14f)
                    scaleColor = Color.parseColor("#555555")
                    longLineHeight = ScreenUtil.dpToPx(14f)
                    lineValueBase = 0
                    setLongLineScaleInterval(10)

                    callback = object : AccurateOKRuleView.AccurateRuleListener {

                        override fun onTouchStart(view: AccurateOKRuleView) {
                            PanelState.refreshPreview()
                        }

                        override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
                            (state as SkinColorEditor).run {
                                if (currentMode == temperatureMode) {
                                    // Ruler values are whole percentages. For example, 150 in
                                    // temperature mode clamps to 100 and stores 1.0, and −35
                                    // stores −0.35. Intensity clamps to 0..100.
                                    currentColorModel().temperature = MathUtils.clamp(value, -100, 100) / 100f
                                } else if (currentMode == intensityMode) {
                                    currentColorModel().intensity = MathUtils.clamp(value, 0, 100) / 100f
                                }
                                openBeautyPanel()
                            }
                        }

                        override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
                            (state as SkinColorEditor).run {
                                openBeautyPanel()
                            }
                        }
                    }
                }
            }
        }
        return binding!!.root
    }

    override fun handleEvent(event: Event?, state: PanelState) {
        val editor = state as SkinColorEditor
        if (event == null) return
        // Without the update extra and with any type but 2, the rebuild is skipped, but the
        // visibility update below still runs.
        if (event.getExtraInfoAs(Any::class.java, editor.updateListKey) != null || event.type == 2) {
            val uiBeanList = editor.skinColorList.map {
                // Rows are marked selected by skinId. isVip shows only for VIP colours when
                // neither the camera benefit nor the vip record applies.
                SkinColorUIBean(
                    it.id,
                    it.displayName,
                    it.thumbnailResId,
                    selected = it.id == editor.currentColorModel().skinId,
                    isVip = it.isVip && !(NewUserBenefitManager.isCameraBenefitActive() ||
                            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                )
            }
            adapter?.submitList(uiBeanList)
        }

        binding?.run {
            // A default model means no colour is chosen, so the ruler, value and mode buttons hide
            // and the title shows.
            val hasSkinColor = !editor.currentColorModel().isDef()
            llFunc.setVisibleOrInvisible(hasSkinColor)
            ruleBeautyParams.setVisibleOrInvisible(hasSkinColor)
            tvValue.setVisibleOrInvisible(hasSkinColor)
            tvReset.setVisibleOrGone(hasSkinColor)
            tvTitle.setVisibleOrGone(!hasSkinColor)

            if (hasSkinColor) {
                // The range follows the mode: 0..100 for intensity and −100..100 for temperature,
                // the same bounds currentValue clamps to.
                ruleBeautyParams.updateRange(
                    5f, if (editor.currentMode == editor.intensityMode) 0 else -100, 100
                )
                ruleBeautyParams.setValue(editor.currentValue())
                ruleBeautyParams.setDrawStartPoint(true)
                // For intensity the start point is 70, that is 0.7 × 100, the same default a newly
                // picked colour gets.
                ruleBeautyParams.setStartPointValue(
                    if (editor.currentMode == editor.intensityMode) {
                        (0.7f * 100).roundToInt()
                    } else {
                        100
                    }
                )

                // Shows the same rounded percentage the ruler holds, for example 35 for
                // temperature 0.347.
                tvValue.text = "${editor.currentValue()}"

                ivTemp.updateSelected(editor.currentMode == editor.temperatureMode)
                ivIntensity.updateSelected(editor.currentMode == editor.intensityMode)
            }
        }
    }
}
