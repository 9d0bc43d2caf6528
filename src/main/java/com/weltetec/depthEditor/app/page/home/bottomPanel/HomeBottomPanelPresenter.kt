package com.weltetec.depthEditor.app.page.home.bottomPanel

import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean

/**
 * The home page's bottom panel: the USP entries and album entry of UspPanelBase, plus the shoot
 * entry and the USP selection forwarded from the function panel.
 */
class HomeBottomPanelPresenter(pageContext: BaseNewHomePageContext) : UspPanelBase(pageContext) {

    /** Opens the camera page, unless one is already open, the same guard openAlbum uses. */
    fun openCameraPage() {
        val navigator = pageContext.pageManager
        if (navigator.hasPage(NewCameraPageContext::class.java)) {
            return
        }
        NewCameraPageContext(navigator).showThisPage()
    }

    /** A USP picked in the function panel marks its "new" tag as seen, as a tap here does. */
    fun onUspSelected(bean: USPBean) = onUspClicked(bean)
}
