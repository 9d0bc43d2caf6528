/*
 * Applies the tapped shop category as the active tune filter. It finds the first parameter model
 * whose categoryId matches, selects it in the tune filter page, and logs the apply when a model
 * was found. It then redraws and closes the shop.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import analytics2.Analytics
import app.beauty.presets.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

class CategoryApplyLambda(private val overlay: FilterShopOverlay) : (_2ndLMenuTuneFilterCategoryConfigModel) -> Unit {
    override fun invoke(model: _2ndLMenuTuneFilterCategoryConfigModel) {
        val state = overlay.state
        var ret: _2ndLMenuTuneFilterParamsConfigModel? = null
        val categoryId = model.categoryId
        val loader = TuneFilterParamsLoader.instance
        // If the loader has no models yet, it is asked to load them and ret stays null, so this
        // tap selects null and logs nothing.
        if (loader.models == null || loader.models.isEmpty()) {
            loader.loadModels(null)
        } else {
            for (bean in loader.models) {
                if (bean.categoryId == categoryId) {
                    ret = bean
                    break
                }
            }
        }
        state.pageContext.serviceManager.tuneFilterPage.selectFilter(ret, false)
        if (ret != null) {
            Analytics.logCount("底部栏功能_调色_滤镜_滤镜商店页_${ret.getGAName()}_应用")
        }
        state.dispatch(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        // exit runs after this redraw and dispatches again only if the shop was entered.
        state.exit()
    }
}
