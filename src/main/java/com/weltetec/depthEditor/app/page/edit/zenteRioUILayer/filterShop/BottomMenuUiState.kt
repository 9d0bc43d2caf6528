package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import app.beauty.presets.TuneFilterCategoryConfig
import app.beauty.presets.TuneFilterCategoryTagConfig
import callback.ListFillCallback
import callback.ListLoadCallback
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryTagConfigModel
import com.tencent.mmkv.MMKV

/**
 * Holds the filter shop's tag and item lists and its entered and selected-tag state; each state
 * change is announced through the page context.
 */
class BottomMenuUiState(val pageContext: BaseEditPageContext) {

    val categoryTags = mutableListOf<_2ndLMenuTuneFilterCategoryTagConfigModel>()
    val filterItems = mutableListOf<_2ndLMenuTuneFilterCategoryConfigModel>()

    var entered = false
    var selectedTag = 0
    var lastIndex = 0
    /** The resource list shown: 1 once the pro filters are loaded into filterItems. */
    var state = 0

    init {
        MMKV.mmkvWithID("SP_NAME_ALL_FILTER_CLASSIFICATION")
        // The config holders fill the lists once their data is available
        TuneFilterCategoryConfig.instance.fetchDataList(ListFillCallback(2, filterItems))
        TuneFilterCategoryTagConfig.fetchDataList(ListLoadCallback(1, categoryTags))
    }

    fun exit() {
        // enter and exit only log and dispatch on an actual state change, so repeated calls do
        // nothing.
        if (!entered) {
            return
        }
        entered = false
        dispatch(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    fun dispatch(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun selectTag(index: Int) {
        // Re-selecting the current tag skips both the analytics event and the refresh.
        if (index == selectedTag) {
            return
        }
        selectedTag = index
        // index must be within categoryTags; the event name uses the tag's "en" name.
        Analytics.logEvent("滤镜商店页_分类标签_点击_${categoryTags[index].tagName["en"]}")
        dispatch(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    fun enter() {
        if (entered) {
            return
        }
        entered = true
        Analytics.logEvent("滤镜商店页_进入")
        dispatch(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }
}
