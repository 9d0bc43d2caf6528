/*
 * Holds the new-resource popup's items, its persistent store and a flag that limits the show event
 * to one dispatch; loading starts as soon as the state is constructed.
 */
package id

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.tencent.mmkv.MMKV
import app.newresource.NewResourceConfigManager

/**
 * 弹窗状态
 */
class NewResourcePopupState(val pageContext : BaseNewHomePageContext) {
    val items = ArrayList<NewResourceConfigModel2>()
    val store: MMKV = MMKV.mmkvWithID("SP_NAME_NEW_RESOURCE_POPUP_WINDOW")
    var popupShown = false

    init {
        // 数据回调
        NewResourceConfigManager.fetchDataList { data ->
            // 新资源数据变动回调处理
            if(data !=null && data.isNotEmpty()) {
                items.clear()
                items.addAll(data)
                if (!popupShown) {
                    popupShown = true
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }
}
