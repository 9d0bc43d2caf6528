package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import app.beauty.preset.BeautyPresetRegistry
import app.entitlement.PayRecordManager
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.BeautyPresetModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel

/**
 * State of the portrait beauty preset menu: the list of beauty modes, the chosen mode and the
 * slider tab (lut, shape, skin, makeup) whose value the ruler edits. The values live in the
 * render model's beauty preset model; this state only selects and writes them.
 */
class PortraitPresetEditor(pageContext: BaseEditPageContext) : PortraitBeautyMenu(pageContext) {

    enum class PresetType { LUT, SHAPE, SKIN, MAKEUP }

    /**
     * One entry of the mode list with the slider values it applies. The flags are set by the panel
     * on the copy it shows.
     */
    class BeautyMode(
        val mode: Int,
        val title: String,
        val imageRes: Int,
        var isVip: Boolean = false,
        var lut: Int = 80,
        var skin: Int = 50,
        var shape: Int = 50,
        var makeup: Int = 50,
    ) {
        var isSelected = false
        var isLutReady = false
        var isDownloading = false

        val modeId: Int get() = mode

        companion object {
            @JvmStatic
            fun copyOf(ano: BeautyMode): BeautyMode =
                BeautyMode(ano.mode, ano.title, ano.imageRes, ano.isVip, ano.lut, ano.skin, ano.shape, ano.makeup).also {
                    it.isSelected = ano.isSelected
                    it.isLutReady = ano.isLutReady
                    it.isDownloading = ano.isDownloading
                }
        }
    }

    /** A row of the mode list: a mode of a category, or the gap between two categories. */
    sealed class PresetEntry {
        data class BeautyModeEntry(val mode: BeautyMode, val categoryId: String) : PresetEntry()
        data class EmptyModeEntry(val prevCategoryId: String, val categoryId: String) : PresetEntry()
    }

    /** Every mode the registry holds a preset for, in mode order. */
    val modes: ArrayList<BeautyMode> = ArrayList(
        BeautyPresetRegistry.presets.keys.sorted().map { BeautyMode(it, it.toString(), 0, false) }
    )

    /** Which category order the panel uses: the full one on top-level devices. */
    var fullOrder = false
    var presetType = PresetType.LUT
    var selectedCategoryId: String? = null
    /** The category last picked by a tap on its tab. */
    var lastCategoryId: String? = null
    var pendingCategoryId: String? = null
    var needsScroll = false

    /** The beauty model that the preset values are written to. */
    val adjustValues: TuneBeautyModel get() = getTuneBeautyModel()

    val currentMode: Int get() = adjustValues.beautyPresetModel.mode

    override fun onShown() {
        super.onShown()
        needsScroll = true
    }

    /** A VIP beauty mode needs the new-user benefit or the "vip" purchase; the free modes are always usable. */
    override fun isUnlocked(): Boolean = NewUserBenefitManager.isCameraBenefitActive() ||
        PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
        modes.firstOrNull { it.mode == currentMode }?.isVip != true

    override fun getOpType(): Int = R.string.edit_beauty_preset_op

    fun selectPresetType(type: PresetType) {
        if (presetType == type) return
        presetType = type
        notifyChanged()
    }

    /**
     * Applies the mode's slider values. Choosing mode 0 clears the preset.
     */
    fun applyMode(mode: Int) {
        val model = adjustValues.beautyPresetModel
        val beautyMode = modes.firstOrNull { it.mode == mode }
        if (beautyMode == null) {
            model.copyValueFrom(BeautyPresetModel())
        } else {
            model.mode = mode
            model.lut = beautyMode.lut
            model.skin = beautyMode.skin
            model.shape = beautyMode.shape
            model.makeup = beautyMode.makeup
            needsScroll = true
        }
        applyPreset()
    }

    /** Writes the ruler value into the slider of the current tab and into the current mode. */
    fun setValueFromRule(value: Int) {
        val model = adjustValues.beautyPresetModel
        when (presetType) {
            PresetType.LUT -> model.lut = value
            PresetType.SHAPE -> model.shape = value
            PresetType.SKIN -> model.skin = value
            PresetType.MAKEUP -> model.makeup = value
        }
        syncModeEntry(model)
        applyPreset()
    }

    /** Takes over a beauty preset's mode and slider values, as when edit settings are pasted. */
    fun applyBeautyPreset(preset: BeautyPresetModel) {
        val model = adjustValues.beautyPresetModel
        model.copyValueFrom(preset)
        syncModeEntry(model)
        applyPreset()
    }

    /** Puts the four sliders of the current mode back to their defaults. */
    fun onRestoreDefaultClicked() {
        val model = adjustValues.beautyPresetModel
        if (model.mode == 0) return
        val def = BeautyPresetModel(mode = model.mode)
        model.copyValueFrom(def)
        syncModeEntry(def)
        applyPreset()
    }

    /** The done button: keeps the values as one history step and closes the menu. */
    fun onPresetClick() {
        commitRegionOp()
    }

    /** Keeps the mode's list entry on the values last set for it. */
    private fun syncModeEntry(model: BeautyPresetModel) {
        modes.firstOrNull { it.mode == model.mode }?.let {
            it.lut = model.lut
            it.skin = model.skin
            it.shape = model.shape
            it.makeup = model.makeup
        }
    }

    private fun applyPreset() {
        RenderModelHelper.applyPresetBeautyParams(adjustValues)
        notifyChanged()
        PanelState.refreshPreview()
    }

    private fun notifyChanged() {
        pageContext.dispatchEvent(Event(5))
    }
}
