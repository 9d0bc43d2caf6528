/*
 * Holds a fixed set of camera filter presets, built once in init on first access. presetList has
 * four display entries, and presetMap holds render settings keyed by the same ids. Id 0 (auto) has
 * a list entry but no render model, so getPreset(0) returns null and ids 1 to 3 return their
 * models. getPreset hands back the stored instance itself, so changes a caller makes to it show up
 * in later lookups.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.HslTipListener

object CameraFilterPresets {
    /**
     * Only keys 1, 2 and 3 are filled, matching the non-auto entries of presetList.
     */
    private val presetMap = mutableMapOf<Int, LightRenderModel>()
    val presetList = arrayListOf<LightModel>()
    init {
        initPresets()
        initPresetList()
    }

    private fun initPresetList() {
        // The first argument is the id that getPreset uses. The auto entry has no render settings
        // behind it.
        presetList.add(LightModel(0, R.string.auto, R.drawable.icon_camera_filter_auto, R.drawable.white))
        presetList.add(LightModel(1, R.string.vivid, R.drawable.icon_camera_filter_vivid, 2131230966))
        presetList.add(LightModel(2, R.string.sweet, R.drawable.icon_camera_filter_sweet, 2131230964, isVip = true))
        presetList.add(LightModel(3, R.string.soft, R.drawable.icon_camera_filter_soft, 2131230965, isVip = true))
    }

    private fun initPresets() {
        // Each entry stores the result of HslTipListener.normalizeValue for an adjustment key and
        // a raw amount. Presets 1 and 3 write only the front-region args, while preset 2 also
        // writes the all-region args.
        presetMap[1] = LightRenderModel().apply {
            regionFrontAdjustRenderArgs.adjustValuesMap.put(0L, HslTipListener.normalizeValue(0L, 20.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(5L, HslTipListener.normalizeValue(5L, 10.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(1L, HslTipListener.normalizeValue(1L, -15.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(9L, HslTipListener.normalizeValue(9L, -20.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(8L, HslTipListener.normalizeValue(8L, 20.0))
        }
        presetMap[2] = LightRenderModel().apply {
            regionFrontAdjustRenderArgs.adjustValuesMap.put(0L, HslTipListener.normalizeValue(0L, 10.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(1L, HslTipListener.normalizeValue(1L, 5.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(9L, HslTipListener.normalizeValue(9L, 20.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(8L, HslTipListener.normalizeValue(8L, 20.0))
            regionAllAdjustRenderArgs.adjustValuesMap.put(0L, HslTipListener.normalizeValue(0L, 15.0))
            regionAllAdjustRenderArgs.adjustValuesMap.put(1L, HslTipListener.normalizeValue(1L, 20.0))
        }
        // Unlike the other presets, this one also passes pribeNo and a lutIntensity of 0.8f to the
        // constructor.
        presetMap[3] = LightRenderModel(pribeNo = "soft_filter.png", lutIntensity = 0.8f).apply {
            regionFrontAdjustRenderArgs.adjustValuesMap.put(0L, HslTipListener.normalizeValue(0L, 10.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(1L, HslTipListener.normalizeValue(1L, 15.0))
            regionFrontAdjustRenderArgs.adjustValuesMap.put(8L, HslTipListener.normalizeValue(8L, 20.0))
        }
    }

    /**
     * Returns null for any id outside 1 to 3, including 0.
     */
    fun getPreset(id: Int): LightRenderModel? {
        return presetMap[id]
    }
}
