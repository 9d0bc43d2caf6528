package shop

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * Data side of the filter shop: the listed filters, the selected and saved filter ids and whether
 * the shop is open. Subclasses load the items and decide what using a filter does.
 */
abstract class FilterShopDataProviderBase<T>(val activityCtx: BasePageContext<*>) {

    val pageContext: BasePageContext<*> get() = activityCtx

    /** The filters the shop lists, filled by the load callbacks. */
    @JvmField val filterList = ArrayList<T>()

    /** 1 once the list holds the pro filters only. */
    var sourceType = 0

    var opened = false

    var selectedId: String? = null

    val savedFilterIds = LinkedHashSet<String>()

    abstract fun isProFilter(filterId: String): Boolean
    abstract fun saveFilter(filterId: String)
    abstract fun getItemList(): ArrayList<T>
    abstract fun selectFirstItem()
    abstract fun requestAllFilters()
    abstract fun enterVipPage()
    abstract fun requestVipFilters()
    abstract fun hasAuthorized(): Boolean
    abstract fun clickItemUsing(filterId: String)

    fun selectItem(filterId: String) {
        selectedId = filterId
        activityCtx.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun performSaveFilter(filterId: String) {
        savedFilterIds.add(filterId)
        activityCtx.dispatchEvent(Event.EventPresets.SCALE)
    }

    /** Saves the selected filter, if any. */
    fun doSaveFilterToDocument() {
        selectedId?.let { performSaveFilter(it) }
    }

    /** Opens the shop, as the home page's filter shop banner does; close() is its pair. */
    fun open() {
        if (opened) return
        opened = true
        activityCtx.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun close() {
        if (!opened) return
        opened = false
        activityCtx.dispatchEvent(Event.EventPresets.SCALE)
    }
}
