package basemenu

import app.page.panel.PanelState

/** The edit menus' shared refresh: the page redraws its panels and preview (PanelState.refreshPreview). */
object BasePage {
    @JvmStatic
    fun refresh() = PanelState.refreshPreview()
}
