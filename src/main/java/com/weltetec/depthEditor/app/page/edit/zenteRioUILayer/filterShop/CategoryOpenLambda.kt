package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import branovia.BranoViaConfig
import text.StringFormatter

class CategoryOpenLambda(private val overlay: FilterShopOverlay) : (_2ndLMenuTuneFilterCategoryConfigModel) -> Unit {
    override fun invoke(model: _2ndLMenuTuneFilterCategoryConfigModel) {
        val state = overlay.state
        val categoryId = model.categoryId
        // The five special categories open their own shop (camera, soft, master, movie and log
        // filters, each listed by its BranoVia config) and log nothing; any other category goes to
        // the filter pack panel.
        if (categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_CAMERA_ID) {
            state.pageContext.layerManager.filterShopHolder.open()
        } else if (categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_SOFT_ID) {
            state.pageContext.layerManager.filterShopPresenterAlt.expand()
        } else if (categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_MASTER_ID) {
            state.pageContext.layerManager.filterShopCatalog.expand()
        } else if (categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_MOVIE_ID) {
            state.pageContext.layerManager.filterShopPresenter.expand()
        } else if (categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_LOG_ID) {
            state.pageContext.layerManager.filterShopList.expand()
        } else {
            // The pack is looked up by item key first, then by group key with the last two
            // characters removed.
            val filterKey = StringFormatter.format(StringBuilder(), model.categoryId, "01")
            // The pack panel is the single-category filter shop (FilterShopHolder's state): shown
            // while pendingDispatch is set, its pack the selected intro bean of the BranoVia config.
            val packState = state.pageContext.layerManager.filterShopEventDispatcher
            // If the pack panel is already visible, its pack is kept, but the count is still
            // logged.
            if (!packState.pendingDispatch) {
                val manager = BranoViaConfig.INSTANCE
                packState.selectedBean = manager.findByKey(filterKey)
                if (packState.selectedBean == null) {
                    // Fall back to the key without its "01" suffix
                    packState.selectedBean = manager.findByKeyPrefix(filterKey.substring(0, filterKey.length - 2))
                }
                // When neither lookup finds a pack, the panel stays hidden.
                if (packState.selectedBean != null) {
                    packState.pendingDispatch = true
                    packState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            Analytics.logCount("调色_滤镜_滤镜商店页_${model.categoryName}_弹窗出现次数")
        }
    }
}
