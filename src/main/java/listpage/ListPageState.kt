package listpage

import com.weltetec.depthEditor.app.page.BasePageContext

/** A page's loaded list: PresetListCallback kind 5 replaces its items and refreshes the page. */
class ListPageState(val pageContext: BasePageContext<*>) {
    val items = ArrayList<Any?>()
}
