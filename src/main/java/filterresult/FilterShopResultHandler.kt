package filterresult

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopDataProvider
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

/** Fills the filter shop with the whole loaded filter list (kind 6). */
class FilterShopResultHandler(val owner: Any, val kind: Int) : ResultCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        val provider = owner as FilterShopDataProvider
        // Cleared first, so a null result leaves the list empty rather than stale.
        provider.filterList.clear()
        (result as List<FilterIntroduceBean>?)?.let { provider.filterList.addAll(it) }
        provider.sourceType = 0
        provider.pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
