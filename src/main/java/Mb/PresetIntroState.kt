/*
 * Holds the intro overlay's visibility, the opened preset id, the page index and the preset shop
 * categories, which a PresetShopCategoryConfig fetch callback fills. open and close toggle visible
 * and each dispatches a SCALE event on the page context, while selectPreset applies the chosen
 * preset through the edit page's preset panel controller.
 */
package Mb

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel

/**
 * 预设介绍弹窗的状态，保存是否显示、当前索引等
 */
class PresetIntroState(val pageContext: BasePageContext<*>) {
    var visible = false
    var presetId: String? = null
    var index = 0
    val categories = arrayListOf<PresetShopCategoryModel>()

    init {
        PresetShopCategoryConfig.instance.fetchDataList {
            // Replacing instead of appending keeps duplicates out if the callback runs more than
            // once.
            categories.clear()
            categories.addAll(it)
        }
    }

    /**
     * Concatenates presets in category order; pager positions and index refer to this order.
     */
    fun getPresets(): ArrayList<PresetShopModel> {
        if (categories.isEmpty()) {
            return arrayListOf()
        }


        val presets = arrayListOf<PresetShopModel>()
        categories.forEach {
            presets.addAll(it.presetShopModel)
        }

        return presets
    }

    fun open(presetId: String) {
        // Ignored while already shown, so a second open keeps the first id and index.
        if (visible) {
            return
        }

        visible = true
        this.presetId = presetId
        // если пресет не найден, индекс равен размеру списка
        var i = 0
        val iterator = getPresets().iterator()
        while (iterator.hasNext() && iterator.next().presetId != presetId) {
            i++
        }
        index = i
        Analytics.logEvent("编辑页_预设_模板弹窗_${presetId}_出现次数")
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun close() {
        if (!visible) {
            return
        }

        visible = false
        // Only edit pages have a preset panel controller to mark as loaded.
        if (pageContext is BaseEditPageContext) {
            pageContext.serviceManager.presetPanelController.presetLoaded = true
        }

        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun selectPreset(presetId: String?) {
        // Skips non-edit pages and the preset already rendered; an id unknown to EditPresetConfig
        // also leaves the render unchanged.
        if (pageContext !is BaseEditPageContext || pageContext.prjFileModel.renderModel.presetModel.presetId == presetId) {
            return
        }

        val preset = EditPresetConfig.instance.findPresetById(presetId!!) ?: return
        pageContext.serviceManager.presetPanelController.apply {
            presetLoaded = true
            applyPreset(preset, true)
        }
    }
}
