package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import app.base.PageNavigator
import app.context.DateUtils2
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel

class PresetShopManager(val pageContext: BasePageContext<*>) {
    val categories = arrayListOf<PresetShopCategoryModel>()
    val presetIds = arrayListOf<String>()
    var selectedCategory = 0
    var dirty = false
    var locked = false
    var anchor = 0

    init {
        // Fill the categories once the preset shop config has been loaded
        PresetShopCategoryConfig.instance.fetchDataList { categoryList ->
            categories.clear()
            categories.addAll(categoryList!!)
            dispatchEvent()
        }
    }

    fun flattenPresets(): ArrayList<PresetShopModel> {
        if (categories.isEmpty()) {
            return arrayListOf()
        }
        return arrayListOf<PresetShopModel>().apply {
            for (category in categories) {
                addAll(category.presetShopModel)
            }
        }
    }

    /**
     * Flat index, in flattenPresets() order, of the first preset of the selected category; if that
     * category is empty or missing, returns the total preset count.
     */
    fun getSelectedPosition(): Int {
        var index = 0
        for ((i, category) in categories.withIndex()) {
            for (preset in category.presetShopModel) {
                if (i == selectedCategory) {
                    selectedCategory = i
                    return index
                }
                index++
            }
        }
        return index
    }

    fun reset() {
        // Nothing is cleared or dispatched unless dirty is set.
        if (!dirty) {
            return
        }
        dirty = false
        locked = false
        dispatchEvent()
    }

    /** Anchor 0 is the All tab, 1 the Pro tab; the shop view reads it on the event. */
    fun switchAnchor(anchor: Int) {
        this.anchor = anchor
        dispatchEvent()
    }

    /**
     * Shows a preset's before/after pictures over the shop: the overlay loads the first two
     * names and stays while locked; reset clears it.
     */
    fun showEffectImage(pictures: List<List<String>>) {
        presetIds.clear()
        presetIds.addAll(pictures.flatten())
        locked = true
        dispatchEvent()
    }

    /**
     * The row's use button: the album opens to pick a photo, and the edit page applies the preset
     * that the shop entry names (target PRESET_SHOP), as the home banners' album entries do.
     */
    fun usePreset(preset: PresetShopModel) {
        DateUtils2.placeholderA = "PRESET_SHOP"
        DateUtils2.placeholderB = preset.presetId
        AlbumPageContext(PageNavigator.Holder.instance, 3).showThisPage()
    }

    fun dispatchEvent() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
