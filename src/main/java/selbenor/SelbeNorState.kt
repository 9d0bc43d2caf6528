package selbenor

import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext

//恢复默认设置状态
class SelbeNorState(val pageContext: BaseCameraSettingPageContext) {
    //为 true 时，确认或取消后会额外分发一次事件
    var pendingRestore = false
}
