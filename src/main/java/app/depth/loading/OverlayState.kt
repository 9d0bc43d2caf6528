package app.depth.loading

import com.weltetec.depthEditor.app.page.BasePageContext

class OverlayState(val pageContext: BasePageContext<*>) {
    /**
     * Read by LoadingOverlay.updateLoading; false detaches any loading view.
     */
    var visible: Boolean = false
}
