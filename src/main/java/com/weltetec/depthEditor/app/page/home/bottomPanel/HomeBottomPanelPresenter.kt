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

    /**
     * A USP picked in the function panel goes to the home page's onUspClick, as a tap on this
     * panel's entry does: it marks the "new" tag seen and opens the entry's page.
     */
    fun onUspSelected(bean: USPBean) = (pageContext as HomeBottomPanel.Listener).onUspClick(bean)
}
