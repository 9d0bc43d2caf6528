package com.weltetec.depthEditor.app.page.home.functionPanel

import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext

// 功能面板的状态
class FunctionPanelState(val pageContext: BaseNewHomePageContext) {
    // 是否展开
    var expanded = false

}
